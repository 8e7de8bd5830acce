/*
 * Immutable value record tying a user, auth id and state together with timestamp fields.
 */
package com.brivitia.clubmemberpro.entry

data class Witness(
    val authId: Int,
    val createBy: Any,
    val createTime: Any,
    val id: Int,
    val remark: Any,
    val state: String,
    val updateBy: Any,
    val updateTime: Any,
    val userId: Int,
    val userName: String,
    val userType: String,
    val userVipId: String,
    val avatar: String?
)
