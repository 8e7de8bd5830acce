/*
 * Describes one fee item by id, title, price and indate; select is the only mutable field and
 * starts false.
 */
package com.brivitia.clubmemberpro.entry

data class FeeItem(
    val createBy: Any,
    val createTime: Any,
    val delFlag: String,
    val id: Int,
    val indate: Int,
    val price: Double,
    val remark: Any,
    val title: String,
    val updateBy: Any,
    val updateTime: Any,
    var select: Boolean = false
)
