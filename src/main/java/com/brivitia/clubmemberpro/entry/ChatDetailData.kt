/*
 * Carries one chat message between a sender and a receiver; text, image and video paths are all
 * optional.
 */
package com.brivitia.clubmemberpro.entry

import com.brivitia.clubmemberpro.ui.chat.bean.MsgSendStatus

/**
 * As a data class, equals and copy cover every field, including the mutable avatars, uuid, send
 * status and showTime.
 */
data class ChatDetailData(
    val createTime: String,
    val daystr: String = "",
    var fromUserAvatar: String,
    val fromUserId: Int,
    val fromUserName: String,
    val id: Int = 0,
    val imgPath: String? = null,
    val messageText: String? = null,
    val messageType: String,
    var receiveUserAvatar: String,
    val receiveUserId: Int,
    val receiveUserName: String,
    val timestr: String = "",
    var uuid: String?,
    val videoPath: String? = null,
    var sentStatus: MsgSendStatus? = null,  // 发送状态
    var showTime: Boolean = true, // 表示是否展示日期
)
