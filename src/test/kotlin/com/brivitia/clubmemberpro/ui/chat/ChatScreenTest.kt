/*
 * Opens ChatActivity with a peer's userId, name, avatar and registration id in the intent, and
 * waits until at least three messages have loaded. It then types and sends one and waits for the
 * last list item to be marked SENT. The checks show that the item was appended, that it carries
 * the uuid from the chat model's send data, and that no earlier item is SENT.
 */
package com.brivitia.clubmemberpro.ui.chat

import android.content.Intent
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.ui.chat.bean.MsgSendStatus
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The chat screen through its collectors: the conversation arrives from the server, and a sent
 * message is found again by its uuid when the server confirms it.
 */
class ChatScreenTest : JobTest() {
    @Test
    fun conversationLoadsAndSentMessageIsMarkedSent() {
        val token = loginAt("13800000001").getString("token")
        SharedPreferenceUtils.saveString(app, "token", token)
        SharedPreferenceUtils.saveInt(app, "userId", 1)

        val intent = Intent(app, ChatActivity::class.java).putExtra("userId", 2).putExtra("userName", "李四")
            .putExtra("avatar", "").putExtra("registrationId", "")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        // The expected last message text comes from the conversation seeded in the backend.
        assertTrue(settleUntil { activity.mList.size >= 3 })
        assertEquals("上午九点，老地方。", activity.mList.last().messageText)
        val before = activity.mList.size

        activity.findViewById<android.widget.EditText>(R.id.et_sendmessage).setText("九点见")
        activity.findViewById<android.view.View>(R.id.btn_send).performClick()
        assertTrue(settleUntil { activity.mList.last().sentStatus == MsgSendStatus.SENT })
        val sent = activity.mList.last()
        assertEquals(before + 1, activity.mList.size)
        assertEquals(activity.chatModel.chatDetailData!!.uuid, sent.uuid)
        assertEquals(MsgSendStatus.SENT, sent.sentStatus)
        // Only the item whose uuid matched the server's confirmation may change to SENT; the
        // loaded history keeps its own status.
        assertTrue(activity.mList.dropLast(1).none { it.sentStatus == MsgSendStatus.SENT })
    }
}
