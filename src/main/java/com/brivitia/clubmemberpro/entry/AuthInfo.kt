/*
 * Holds one authorization record as an immutable data class whose equality and copying come from
 * its fields.
 */
package com.brivitia.clubmemberpro.entry

/**
 * Only appealResult may be null; updateBy and updateTime accept values of any non-null type.
 */
data class AuthInfo(
    val address: String,
    val appealState: String,
    val authDate: String,
    val authEvent: String,
    val authImg: String,
    val authType: String,
    val createBy: String,
    val createTime: String,
    val id: Int,
    val remark: String,
    val state: String,
    val updateBy: Any,
    val updateTime: Any,
    val userId: Int,
    val userName: String,
    val userState: String,
    val userType: String,
    val userWeight: String,
    val vipId: String,
    val createByName: String,
    val appealResult: String?
)
