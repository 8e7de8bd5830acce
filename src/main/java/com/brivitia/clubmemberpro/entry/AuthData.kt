/*
 * Holds one user's authorization record with its event, type, state and appeal state.
 */
package com.brivitia.clubmemberpro.entry

/**
 * Of all fields, only createByName may be null.
 */
data class AuthData(
    val authEvent: String,
    val authType: String,
    val createBy: String,
    val appealState: String,
    val createTime: String,
    val createByName: String?,
    val id: Int,
    val userId: Int,
    val userName: String,
    val vipId: String,
    val state: String
)
