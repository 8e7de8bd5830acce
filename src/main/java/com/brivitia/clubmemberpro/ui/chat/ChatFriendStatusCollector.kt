/*
 * Maps a friend-relation result onto the activity's chatStatus: "1" for friends whose relation is
 * "2", "0" for other friends, and "2" for non-friends.
 */
package com.brivitia.clubmemberpro.ui.chat

import com.brivitia.clubmemberpro.utils.Constants
import kotlinx.coroutines.flow.FlowCollector

class ChatFriendStatusCollector(
    private val activity: ChatActivity
) : FlowCollector<com.brivitia.clubmemberpro.entry.FriendResponseData> {
    override suspend fun emit(value: com.brivitia.clubmemberpro.entry.FriendResponseData) {
        if (value.code == Constants.SUCCESS_CODE) {
            value.friendFlag?.let {
                activity.chatStatus = if (it == "1") {
                    if (value.relation == "2") "1" else "0"
                } else "2"
                // Only the non-friend status queries the stranger message count, which another
                // collector stores in strangerNum.
                if (activity.chatStatus == "2") {
                    activity.chatModel.queryStrangerMsgNum("stranger_send_msg_num")
                }
            }
        } else {
            com.brivitia.clubmemberpro.utils.ToastUtils.showShortToast(activity.mContext!!, value.msg)
        }
    }
}
