/*
 * Returns a frame taken from the video at path, computed on each call.
 */
package com.brivitia.clubmemberpro.ui.chat

class ChatVideoFrameLoader(
    private val path: String
) : () -> android.graphics.Bitmap {
    override fun invoke(): android.graphics.Bitmap {
        return com.brivitia.clubmemberpro.utils.MediaFile.getVideoFrame(path)
    }
}
