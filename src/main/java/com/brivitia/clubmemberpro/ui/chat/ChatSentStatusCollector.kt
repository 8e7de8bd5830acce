/*
 * Sets the send state of the pending message, matched by chatModel.chatDetailData's uuid, to SENT
 * or FAILED once the send request returns, and redraws only that row. On failure the pending
 * message object is also marked FAILED and the server message is shown in a toast.
 */
package com.brivitia.clubmemberpro.ui.chat

import com.brivitia.clubmemberpro.utils.Constants
import kotlinx.coroutines.flow.FlowCollector

class ChatSentStatusCollector(
    private val activity: ChatActivity
) : FlowCollector<com.brivitia.clubmemberpro.entry.CommonResponseEntry> {
    override suspend fun emit(value: com.brivitia.clubmemberpro.entry.CommonResponseEntry) {
        if (value.code == Constants.SUCCESS_CODE) {
            // If no uuid matches, index stays 0, so the first row is the one changed.
            var index = 0
            for (i in 0 until activity.mList.size) {
                if (activity.mList[i].uuid == activity.chatModel.chatDetailData?.uuid) {
                    index = i
                    break
                }
            }
            // The index is found in mList but applied to the adapter's data, so both must hold the
            // same messages in the same order.
            activity.mAdapter.data[index].sentStatus = com.brivitia.clubmemberpro.ui.chat.bean.MsgSendStatus.SENT
            activity.mAdapter.notifyItemChanged(index)
        } else {
            android.widget.Toast.makeText(activity.mContext, value.msg, android.widget.Toast.LENGTH_SHORT).show()
            activity.chatModel.chatDetailData?.sentStatus = com.brivitia.clubmemberpro.ui.chat.bean.MsgSendStatus.FAILED

            var index = 0
            for (i in 0 until activity.mList.size) {
                if (activity.mList[i].uuid == activity.chatModel.chatDetailData?.uuid) {
                    index = i
                    break
                }
            }
            activity.mAdapter.data[index].sentStatus = com.brivitia.clubmemberpro.ui.chat.bean.MsgSendStatus.FAILED
            activity.mAdapter.notifyItemChanged(index)
        }
    }
}
