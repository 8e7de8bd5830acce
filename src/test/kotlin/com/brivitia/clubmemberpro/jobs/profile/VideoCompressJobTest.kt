/*
 * Opens a chat from the message list and picks a 51 MB video through the captured picker result,
 * then confirms it. The test then checks three things: the size-limit toast appears, a compressed
 * copy exists in the app's external files directory, and no message reached the backend. The list
 * is measured and laid out by hand so that its rows exist as children and can be clicked by their
 * text.
 */
package com.brivitia.clubmemberpro.jobs.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.chat.ChatActivity
import com.brivitia.clubmemberpro.ui.main.MessageFrag
import java.io.File
import java.io.RandomAccessFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J48: a chat video is compressed before upload, and the 50 MB limit applies to the compressed file. */
class VideoCompressJobTest : ProfileJobTest() {

    @Test
    fun videoStillOver50MbAfterCompressionIsNotSent() {
        val main = startAndLogin()
        main.findViewById<View>(R.id.message_rb).performClick()
        settle()
        val list = (main.lastFragment as MessageFrag).requireView().findViewById<RecyclerView>(R.id.message_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("李四") }.performClick()
        val chat = nextActivity() as ChatActivity
        val sent = backend.table("messages").size()

        val big = File(app.cacheDir, "big.mp4")
        // setLength sizes the file without writing content. 51 × 1024 × 1024 = 53,477,376 bytes,
        // just over the 50 MB limit.
        RandomAccessFile(big, "rw").use { it.setLength(51L * 1024 * 1024) }
        chat.findViewById<View>(R.id.ivAdd).performClick()
        chat.findViewById<View>(R.id.ivVideo).performClick()
        settle(0.5)
        val picker = shadowOf(chat).nextStartedActivityForResult
        // The picker's result is delivered by hand, with the file path as the data URI.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(big.absolutePath)))
        settle(1.0)
        tapText(chat, "确认")

        assertTrue(settleUntil(20.0) { ShadowToast.showedToast("请选择小于50MB的视频文件") })
        // The copy having the same length shows that compression did not shrink this content, so
        // the limit still rejects it.
        assertEquals("the compressed copy was made", big.length(), File(chat.getExternalFilesDir(null), "big.mp4").length())
        assertEquals(sent, backend.table("messages").size())
        big.delete(); File(chat.getExternalFilesDir(null), "big.mp4").delete()
    }
}
