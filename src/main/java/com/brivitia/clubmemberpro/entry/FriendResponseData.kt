/*
 * Holds a code and message plus nullable friendFlag and relation strings, which both default to
 * "0" when omitted.
 */
package com.brivitia.clubmemberpro.entry

data class FriendResponseData(
    val code: Int,
    val friendFlag: String? = "0",
    val msg: String,
    val relation: String? = "0"
)
