/*
 * Checks the message tab: conversation rows show the last message, unread count and time, a
 * pull-to-refresh picks up a message sent meanwhile through the backend, and a tap opens the chat.
 * pullDown feeds raw touch events to the refresh layout, because nothing else in the test starts a
 * refresh.
 */
package com.brivitia.clubmemberpro.jobs.chat

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.chat.ChatActivity
import com.brivitia.clubmemberpro.ui.main.MessageFrag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J12: the message tab lists the conversations from the stand-in, refreshes on a pull, and opens a chat. */
class ConversationListJobTest : ChatJobBase() {

    @Test
    fun messageTabShowsConversationsRefreshesAndOpensTheChat() {
        val main = startAndLogin("13800000001")
        val frag = tab(main, R.id.message_rb) as MessageFrag
        val list = frag.requireView().findViewById<RecyclerView>(R.id.message_view)

        val row = row(list, "李四")
        assertEquals("上午九点，老地方。", row.text(R.id.title_tv))
        assertEquals("1", row.text(R.id.not_read_number_tv))
        // Takes the newest createTime in the messages table; characters 11 to 16 are its HH:mm
        // part, and the row's time text must end with it.
        val lastTime = backend.table("messages").map { it.asJsonObject["createTime"].asString }.max()
        assertTrue(row.text(R.id.time_tv), row.text(R.id.time_tv).endsWith(lastTime.substring(11, 16)))

        // 李四 sends a picture; a pull on the list shows it
        assertEquals(0, postAs("13800000002", "api/sendMsg/sendmsg", "fromUserId" to "2", "receiveUserId" to "1",
            "messageType" to "2", "imgPath" to backend.baseUrl() + "profile/seed/avatar2.png").getInt("code"))
        // The picture message appears only after the pull; the row is then found by its picture
        // label, and the unread count goes from 1 to 2.
        pullDown(frag.requireView().findViewById(R.id.smart_refresh))
        val refreshed = row(list, "[图片]")
        assertEquals("[图片]", refreshed.text(R.id.title_tv))
        assertEquals("2", refreshed.text(R.id.not_read_number_tv))

        refreshed.performClick()
        val chat = opened() as ChatActivity
        assertEquals("李四", chat.findViewById<android.widget.TextView>(R.id.title_tv).text.toString())
        // The chat loads the whole conversation with this friend, including the picture just sent.
        assertEquals(4, chat.mList.size)
    }

    /**
     * Presses at y 100, moves down in steps of 50 from 150 to 1100 (20 move events), then lifts: a
     * long drag down the refresh layout. Each event is recycled right after it is dispatched.
     */
    private fun pullDown(layout: View) {
        fun event(action: Int, y: Float) = MotionEvent.obtain(0, 0, action, 100f, y, 0).also {
            layout.dispatchTouchEvent(it); it.recycle()
        }
        event(MotionEvent.ACTION_DOWN, 100f)
        for (y in 150..1100 step 50) event(MotionEvent.ACTION_MOVE, y.toFloat())
        event(MotionEvent.ACTION_UP, 1100f)
    }
}
