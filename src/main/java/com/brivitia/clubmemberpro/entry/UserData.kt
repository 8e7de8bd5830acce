/*
 * A value class holding one user's profile fields; implementing Serializable lets Java
 * serialization write and read it whole.
 */
package com.brivitia.clubmemberpro.entry

import java.io.Serializable

data class UserData(
    val avatar: String,
    val id: Int,
    val userType: String?,
    val registrationId: String? = null,
    val vipId: String,
    val userName: String,
    var sendFriend:Boolean = false,
    var relation:String?="",
    val userId:Int?=0,
    val state: String?,
    val addBlacklistUser: Int? = 0,
    val L: Int? = 0
): Serializable
