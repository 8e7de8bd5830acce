/*
 * Replaces the chat's message list with a freshly loaded history and decides which messages show a
 * timestamp. It then refreshes the adapter, scrolls to the bottom and queries user information.
 */
package com.brivitia.clubmemberpro.ui.chat

import com.brivitia.clubmemberpro.utils.Constants
import kotlinx.coroutines.flow.FlowCollector

class ChatListCollector(
    private val activity: ChatActivity
) : FlowCollector<com.brivitia.clubmemberpro.entry.ChatDetailListEntry> {
    override suspend fun emit(value: com.brivitia.clubmemberpro.entry.ChatDetailListEntry) {
        if (value.code == Constants.SUCCESS_CODE) {
            value.data?.let {
                activity.mList.clear()
                activity.mList.addAll(it)
                // A list with a single message skips the loop, so its showTime keeps whatever
                // value the loaded entry carried.
                if (activity.mList.size > 1) {
                    for (i in 0 until activity.mList.size) {
                        // Example: for messages at 10:00, 10:03 and 10:10, index 0 shows, index 1
                        // does not (3-minute gap), and index 2 is set by its 7-minute gap and
                        // again by this last-item branch.
                        if (i == activity.mList.size - 1) {
                            activity.mList[i].showTime = true
                        } else {
                            if (i == 0) activity.mList[i].showTime = true
                            // The next message shows its time when more than five minutes have passed
                            activity.mList[i + 1].showTime =
                                com.brivitia.clubmemberpro.utils.Utils.getGapMinutes(
                                    activity.mList[i].createTime,
                                    activity.mList[i + 1].createTime
                                ) > 5
                        }
                    }
                }
                activity.mAdapter.notifyDataSetChanged()
                activity.scrollToBottom()
                activity.queryUserFormation()
            }
        } else {
            android.widget.Toast.makeText(activity.mContext, value.msg, android.widget.Toast.LENGTH_SHORT).show()
        }
    }
}
