/*
 * Stores the chat partner's avatar URL and writes both avatars into every loaded message. Messages
 * whose fromUserId equals mSenderId get the user's avatar as sender and the partner's as receiver.
 * All other messages get the reverse. A null avatar becomes an empty string, and a failed response
 * is ignored.
 */
package com.brivitia.clubmemberpro.ui.chat

import com.brivitia.clubmemberpro.utils.Constants
import kotlinx.coroutines.flow.FlowCollector

class ChatOtherAvatarCollector(
    private val activity: ChatActivity
) : FlowCollector<com.brivitia.clubmemberpro.entry.UserInfoEntry> {
    override suspend fun emit(value: com.brivitia.clubmemberpro.entry.UserInfoEntry) {
        if (value.code == Constants.SUCCESS_CODE) {
            value.user?.let {
                activity.userModel.otherAvatarPath = it.avatar ?: ""
                activity.mList.forEach { data ->
                    if (data.fromUserId == ChatActivity.mSenderId.toInt()) {
                        data.fromUserAvatar = activity.userModel.avatarPath ?: ""
                        data.receiveUserAvatar = activity.userModel.otherAvatarPath ?: ""
                    } else {
                        data.fromUserAvatar = activity.userModel.otherAvatarPath ?: ""
                        data.receiveUserAvatar = activity.userModel.avatarPath ?: ""
                    }
                }
                // One full refresh covers every row rewritten above.
                activity.mAdapter.notifyDataSetChanged()
            }
        }
    }
}
