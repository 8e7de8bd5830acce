/*
 * Sends a video message once the video upload returns its URL, closing the wait dialog first. The
 * message pairs that URL with the videoImgPath stored by the image upload step and with the video
 * duration as text. Failures show a toast.
 */
package com.brivitia.clubmemberpro.ui.chat

import com.brivitia.clubmemberpro.utils.Constants
import kotlinx.coroutines.flow.FlowCollector

class ChatVideoUploadCollector(
    private val activity: ChatActivity
) : FlowCollector<com.brivitia.clubmemberpro.entry.UploadFileEntry> {
    override suspend fun emit(value: com.brivitia.clubmemberpro.entry.UploadFileEntry) {
        com.kongzue.dialogx.dialogs.WaitDialog.dismiss()
        if (value.code == Constants.SUCCESS_CODE) {
            value.url?.let {
                activity.sendVideoMsg(
                    it,
                    activity.chatModel.videoImgPath!!,
                    activity.chatModel.videoDuration.toString()
                )
            }
        } else {
            android.widget.Toast.makeText(activity.mContext, value.msg, android.widget.Toast.LENGTH_SHORT).show()
        }
    }
}
