/*
 * Holds one message record linking a sender and a receiver, with optional text, image or video
 * content.
 */
package com.brivitia.clubmemberpro.entry

/**
 * Only the two avatar fields are var, so they can be replaced after construction.
 */
data class MsgListData(
    var fromUserAvatar: String,
    val fromUserId: Int,
    val fromUserName: String,
    val fromUserRegId: String,
    val id: Int,
    val imgPath: String?,
    val messageText: String?,
    val messageType: String,
    var receiveUserAvatar: String,
    val receiveUserId: Int,
    val receiveUserName: String,
    val receiveUserRegId: String?,
    val unread: Int,
    val createTime: String?,
    val videoPath: String?
)
