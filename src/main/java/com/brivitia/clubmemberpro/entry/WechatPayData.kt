/*
 * Immutable holder of seven string values; backticks let one field use the keyword package.
 */
package com.brivitia.clubmemberpro.entry

data class WechatPayData(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
