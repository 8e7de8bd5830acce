/*
 * Like the chat-detail wrapper, except that msg may also be null.
 */
package com.brivitia.clubmemberpro.entry

data class ChatMsgListEntry(
    val code: Int,
    val `data`: List<MsgListData>? = null,
    val msg: String?
)
