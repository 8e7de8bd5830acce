/*
 * Reacts to a friend-relation result by opening the matching profile screen for the chat partner.
 * On success, a friend flag of "1" opens OtherUserFormationActivity with the relation and waits
 * for its result; any other flag opens NotFriendFormationActivity without waiting for a result. A
 * null flag does nothing, and a failed response shows the server message as a short toast. After
 * an OK result it posts a "contact" event and asks the chat model to check the relation between
 * mSenderId and mTargetId again.
 */
package com.brivitia.clubmemberpro.ui.chat

import com.brivitia.clubmemberpro.utils.Constants
import kotlinx.coroutines.flow.FlowCollector

class ChatFriendActionCollector(
    private val activity: ChatActivity
) : FlowCollector<com.brivitia.clubmemberpro.entry.FriendResponseData> {
    override suspend fun emit(value: com.brivitia.clubmemberpro.entry.FriendResponseData) {
        if (value.code == Constants.SUCCESS_CODE) {
            value.friendFlag?.let {
                if (it == "1") {
                    activity.startActivityForResult(
                        android.content.Intent(activity.mContext, com.brivitia.clubmemberpro.ui.otherformation.OtherUserFormationActivity::class.java)
                            .putExtra("userId", activity.chatModel.friendUserId)
                            .putExtra("relation", value.relation)
                            .putExtra("type", "chat")
                    ) { resultCode, _ ->
                        if (resultCode == android.app.Activity.RESULT_OK) {
                            org.greenrobot.eventbus.EventBus.getDefault()
                                .post(com.brivitia.clubmemberpro.entry.MessageWrap("contact", "3"))
                            activity.chatModel.checkFriendRelation(
                                com.brivitia.clubmemberpro.ui.chat.ChatActivity.mSenderId.toInt(),
                                com.brivitia.clubmemberpro.ui.chat.ChatActivity.mTargetId.toInt()
                            )
                        }
                    }
                } else {
                    activity.startActivity(
                        android.content.Intent(activity.mContext, com.brivitia.clubmemberpro.ui.otherformation.NotFriendFormationActivity::class.java)
                            .putExtra("userId", activity.chatModel.friendUserId)
                            .putExtra("type", "chat")
                    )
                }
            }
        } else {
            // mContext is forced non-null here, so a missing context throws instead of showing the
            // toast.
            com.brivitia.clubmemberpro.utils.ToastUtils.showShortToast(activity.mContext!!, value.msg)
        }
    }
}
