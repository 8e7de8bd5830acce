/*
 * Wraps a code, a message and an optional list, null by default.
 */
package com.brivitia.clubmemberpro.entry

 data class ChatDetailListEntry(
    val code: Int,
    val data: List<ChatDetailData>? = null,
    val msg: String
)
