/*
 * On success stores the stranger message count from result in strangerNum via toInt; a null result
 * leaves the count unchanged, and a failure shows a toast.
 */
package com.brivitia.clubmemberpro.ui.chat

import com.brivitia.clubmemberpro.utils.Constants
import kotlinx.coroutines.flow.FlowCollector

class ChatStrangerNumCollector(
    private val activity: ChatActivity
) : FlowCollector<com.brivitia.clubmemberpro.entry.StrangerMsgNumEntry> {
    override suspend fun emit(value: com.brivitia.clubmemberpro.entry.StrangerMsgNumEntry) {
        if (value.code == Constants.SUCCESS_CODE) {
            value.result?.let {
                activity.strangerNum = it.toInt()
            }
        } else {
            // Falls back to a fixed text when the server sends no message.
            com.brivitia.clubmemberpro.utils.ToastUtils.showShortToast(
                activity.mContext!!,
                value.msg ?: "获取陌生人消息数量失败"
            )
        }
    }
}
