/*
 * Handles an uploaded image URL after closing the wait dialog. In video mode the URL is kept as
 * videoImgPath and the video at videoPath is uploaded next. Otherwise the URL is sent as an image
 * message. Failures show a toast.
 */
package com.brivitia.clubmemberpro.ui.chat

import com.brivitia.clubmemberpro.utils.Constants
import kotlinx.coroutines.flow.FlowCollector

class ChatMediaUploadCollector(
    private val activity: ChatActivity
) : FlowCollector<com.brivitia.clubmemberpro.entry.UploadFileEntry> {
    override suspend fun emit(value: com.brivitia.clubmemberpro.entry.UploadFileEntry) {
        com.kongzue.dialogx.dialogs.WaitDialog.dismiss()
        if (value.code == Constants.SUCCESS_CODE) {
            value.url?.let { url ->
                if (activity.chatModel.videoType) {
                    activity.chatModel.videoImgPath = url
                    // A null videoPath ends the chain silently after the image URL is stored.
                    activity.chatModel.videoPath?.let {
                        activity.upLoadVideo(it)
                    }
                } else {
                    activity.sendImgMsg(url)
                }
            }
        } else {
            android.widget.Toast.makeText(activity.mContext, value.msg, android.widget.Toast.LENGTH_SHORT).show()
        }
    }
}
