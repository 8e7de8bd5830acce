/*
 * Lists a chat message's send state: in progress, sent, or failed.
 */
package com.brivitia.clubmemberpro.ui.chat.bean

/**
 * 消息发送状态
 */
enum class MsgSendStatus {
    SENDING,
    SENT,
    FAILED
}
