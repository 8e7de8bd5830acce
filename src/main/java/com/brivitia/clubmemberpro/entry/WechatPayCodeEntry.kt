/*
 * Carries a code, a required msg and WechatPayData that defaults to null.
 */
package com.brivitia.clubmemberpro.entry

import androidx.annotation.Keep

@Keep
data class WechatPayCodeEntry(
    val code: Int,
    val data: WechatPayData? = null,
    val msg: String
)
