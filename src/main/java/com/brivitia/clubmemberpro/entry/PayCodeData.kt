/*
 * Record for one pay code entry; several fields are typed Any, so their value types are not fixed
 * here.
 */
package com.brivitia.clubmemberpro.entry

data class PayCodeData(
    val createBy: Any,
    val createTime: Any,
    val delFlag: String,
    val id: Int,
    val payeeCode: String,
    val payeeType: String,
    val remark: Any,
    val updateBy: Any,
    val updateTime: Any,
    val userId: Int
)
