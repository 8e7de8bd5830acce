/*
 * Holds user data: code and inDays must be supplied, while the other eight fields default to null.
 */
package com.brivitia.clubmemberpro.entry

import androidx.annotation.Keep

@Keep
data class UserInfoEntry(
    val code: Int,
    val inDays: Int,
    val msg: String? = null,
    val signinTime: String? = null,
    val level: String? = null,
    val perfectVip: PerfectVip? = null,
    val user: UserFormation? = null,
    val vip: Vip? = null,
    val L: Int? = null,
    val l_vip_level_key: String? = null
)
