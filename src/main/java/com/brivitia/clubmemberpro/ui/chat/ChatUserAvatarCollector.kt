/*
 * Stores the current user's avatar URL, or an empty string, then requests the chat partner's info
 * by mTargetId. A failed response or a null user stops the chain without any message.
 */
package com.brivitia.clubmemberpro.ui.chat

import com.brivitia.clubmemberpro.utils.Constants
import kotlinx.coroutines.flow.FlowCollector

class ChatUserAvatarCollector(
    private val activity: ChatActivity
) : FlowCollector<com.brivitia.clubmemberpro.entry.UserInfoEntry> {
    override suspend fun emit(value: com.brivitia.clubmemberpro.entry.UserInfoEntry) {
        if (value.code == Constants.SUCCESS_CODE) {
            value.user?.let {
                activity.userModel.avatarPath = it.avatar ?: ""
                activity.userModel.getOtherChatUserInfo(
                    com.brivitia.clubmemberpro.ui.chat.ChatActivity.mTargetId.toInt()
                )
            }
        }
    }
}
