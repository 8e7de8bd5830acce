/*
 * Runs one chat session between member 1 and member 2 and follows each message from the chat
 * screen to the backend. pick() opens the add panel, taps a picker button, answers the picker with
 * a file and confirms, so the image and the video go through the app's upload before the message
 * is stored. The test then fetches the stored URLs to compare bytes. The video part also checks
 * that playback uses the local cache proxy's URL and that the cache writes the file under the
 * app's external files. The companion holds the bytes used as picked files.
 */
package com.brivitia.clubmemberpro.jobs.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.chat.ChatActivity
import com.brivitia.clubmemberpro.ui.chat.VideoPlayActivity
import com.brivitia.clubmemberpro.ui.chat.bean.MsgSendStatus
import com.brivitia.clubmemberpro.ui.main.MessageFrag
import com.brivitia.clubmemberpro.utils.videocache.utils.ProxyCacheUtils
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/** J13 (history, image and video sent through the stand-in's upload, the image saved) and J14 (the video played through the cache). */
class ChatJobTest : ChatJobBase() {

    private fun openChatWithLi(): ChatActivity {
        val main = startAndLogin("13800000001")
        val frag = tab(main, R.id.message_rb) as MessageFrag
        row(frag.requireView().findViewById(R.id.message_view), "李四").performClick()
        val chat = opened() as ChatActivity
        // Three messages with avatars make up the history between members 1 and 2; the test reads
        // the avatars right after.
        waitFor("history with avatars") { chat.mList.size == 3 && chat.mList.all { !it.fromUserAvatar.isNullOrEmpty() } }
        return chat
    }

    /** Taps a panel button of the chat and hands [file] back where the system picker would. */
    private fun pick(chat: ChatActivity, buttonId: Int, file: File) {
        chat.findViewById<View>(R.id.ivAdd).performClick()
        chat.findViewById<View>(buttonId).performClick()
        // Half a second lets the picker be started.
        settle(0.5)
        // error() gives a named failure instead of a null later.
        val picker = shadowOf(chat).nextStartedActivityForResult ?: error("no picker opened")
        // Also takes the same intent from the application's queue, so a later opened() does not
        // return the picker.
        assertEquals(picker.intent, shadowOf(app).nextStartedActivity)
        // The file's absolute path is handed back as the result's data URI.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(file.absolutePath)))
        settle(1.0)
        // confirm() accepts the dialog shown after the pick.
        confirm()
    }

    /**
     * rows() lays out every row, so last() is the newest message even when the list would scroll.
     */
    private fun lastRow(chat: ChatActivity): View = rows(chat.findViewById<RecyclerView>(R.id.chat_recycler)).last()

    @Test
    fun historyThenImageAndVideoAreUploadedAndSent() {
        val chat = openChatWithLi()
        val avatar = { id: Int -> backend.table("users").map { it.asJsonObject }.single { it["id"].asInt == id }["avatar"].asString }
        // Avatars follow the senders: members 2, 1, 2.
        assertEquals(listOf(avatar(2), avatar(1), avatar(2)), chat.mList.map { it.fromUserAvatar })
        val first = rows(chat.findViewById(R.id.chat_recycler)).first()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.item_tv_time).visibility)
        val firstTime = backend.table("messages")[0].asJsonObject["createTime"].asString
        // In a yyyy-MM-dd HH:mm:ss time, characters 11 to 15 are HH:mm, which the label ends with.
        assertTrue(first.text(R.id.item_tv_time).endsWith(firstTime.substring(11, 16)))
        assertEquals("你好，周末一起打球吗？", first.text(R.id.chat_item_content_text))

        // an image from the gallery
        val png = File(chat.cacheDir, "photo.png").apply { writeBytes(PNG) }
        pick(chat, R.id.ivPhoto, png)
        // The fourth message only counts once its status becomes SENT after the upload and the
        // send.
        waitFor("image sent") { chat.mList.size == 4 && chat.mList.last().sentStatus == MsgSendStatus.SENT }
        val image = backend.table("messages").last().asJsonObject
        // messageType 2 for an image; the video below is 3.
        assertEquals("2", image["messageType"].asString)
        // The bubble holds the uploaded URL that the backend stored, not the local file.
        assertEquals(chat.mList.last().imgPath, image["imgPath"].asString)
        // Fetching the URL shows that the upload is served with content.
        assertTrue(URL(image["imgPath"].asString).readBytes().isNotEmpty())
        assertFalse(lastRow(chat).findViewById<View>(R.id.chat_item_fail).isShown)
        assertFalse(lastRow(chat).findViewById<View>(R.id.chat_item_progress).isShown)
        // a long press saves it to the device's pictures
        assertTrue(lastRow(chat).findViewById<View>(R.id.bivPic).performLongClick())
        confirm()
        waitFor("image saved") { toast() == "图片保存成功" }

        // a video: the picked file, its first frame as the cover
        val mp4 = File(chat.cacheDir, "clip.mp4").apply { writeBytes(MP4) }
        val frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // The frame is registered under the external-files path of clip.mp4, where the cover is
        // read from, not under the cacheDir original.
        ShadowMediaMetadataRetriever.addFrame(File(chat.getExternalFilesDir(null), "clip.mp4").absolutePath, 1, frame)
        pick(chat, R.id.ivVideo, mp4)
        waitFor("video sent") { chat.mList.size == 5 && chat.mList.last().sentStatus == MsgSendStatus.SENT }
        val video = backend.table("messages").last().asJsonObject
        assertEquals("3", video["messageType"].asString)
        // The served video bytes equal the picked ones exactly.
        assertArrayEquals(MP4, URL(video["videoPath"].asString).readBytes())
        assertTrue(URL(video["imgPath"].asString).readBytes().isNotEmpty())
        assertEquals(View.VISIBLE, lastRow(chat).findViewById<View>(R.id.chat_item_video_iv).visibility)

        // J14: a tap on the video opens the player on the cache's local URL; the cache fetches the file
        // (the device's media player knows the clip as 1 s long)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        lastRow(chat).findViewById<View>(R.id.bivPic).performClick()
        val player = opened() as VideoPlayActivity
        val remote = video["videoPath"].asString
        val view = player.findViewById<VideoView>(R.id.player)
        // mUrl is private in BaseVideoView, so reflection reads the URL the view was given.
        val url = BaseVideoView::class.java.getDeclaredField("mUrl").apply { isAccessible = true }.get(view) as String
        assertEquals(ProxyCacheUtils.getProxyUrl(remote, null, null), url)
        // The cache proxy listens on the loopback address.
        assertTrue(url.startsWith("http://127.0.0.1:"))
        // The cache file name is the MD5 of the remote URL plus .video, under videocache.
        val cached = File(player.getExternalFilesDir(null), "videocache/" + ProxyCacheUtils.computeMD5(remote) + ".video")
        waitFor("video cached") { cached.exists() }
        assertArrayEquals(MP4, cached.readBytes())
    }

    companion object {
        /**
         * Decoded with flags 0, the default Base64 mode; the bytes serve as the picked image.
         */
        val PNG: ByteArray = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0)

        /** The smallest MP4 layout: ftyp, moov, then mdat. */
        val MP4: ByteArray = run {
            // Each atom is a 4-byte big-endian size, counting its 8-byte header plus body, then
            // the 4-letter type, then the body.
            fun atom(type: String, body: ByteArray) = java.nio.ByteBuffer.allocate(8 + body.size)
                .putInt(8 + body.size).put(type.toByteArray()).put(body).array()
            // Sizes: ftyp 8 + 8 = 16, moov 8, mdat 8 + 64 = 72, 96 bytes in all; mdat holds the
            // bytes 0 to 63.
            atom("ftyp", "isom\u0000\u0000\u0002\u0000".toByteArray()) + atom("moov", ByteArray(0)) + atom("mdat", ByteArray(64) { it.toByte() })
        }
    }
}
