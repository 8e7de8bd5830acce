/*
 * Immutable value record pairing a Double amount with user, state and timestamp fields.
 */
package com.brivitia.clubmemberpro.entry

data class WithDrawData(
    val amount: Double,
    val createBy: Any,
    val createTime: String,
    val id: Int,
    val ids: Any,
    val phone: String,
    val remark: String,
    val state: String,
    val updateBy: Any,
    val updateTime: Any,
    val userId: Int,
    val userName: String,
    val userType: String
)
