/*
 * Checks the refusals of the chat screen, with member 1 talking to member 2 or member 3. send()
 * types and taps, then waits until the list did not grow or its last message left SENDING, so the
 * toast and the status can be checked right away. stored() counts the backend's messages table,
 * which shows whether a refused send was kept. The cases are an empty text, a block by member 2
 * before or during the chat, time labels, a message type shown as text, a chat brought back after
 * another, and the stranger quota.
 */
package com.brivitia.clubmemberpro.jobs.chat

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.chat.ChatActivity
import com.brivitia.clubmemberpro.ui.chat.SearchFriendListActivity
import com.brivitia.clubmemberpro.ui.chat.bean.MsgSendStatus
import com.brivitia.clubmemberpro.ui.main.ContactFrag
import com.brivitia.clubmemberpro.ui.main.MessageFrag
import com.brivitia.clubmemberpro.ui.otherformation.NotFriendFormationActivity
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The chat's rules (J13): empty text, a blocked pair, the stranger quota, a send that the stand-in refuses. */
class ChatRulesTest : ChatJobBase() {

    private fun chatWithLi(main: MainActivity): ChatActivity {
        val frag = tab(main, R.id.message_rb) as MessageFrag
        row(frag.requireView().findViewById(R.id.message_view), "李四").performClick()
        val chat = opened() as ChatActivity
        waitFor("history") { chat.mList.size == 3 }
        return chat
    }

    /** Types [text] and taps send; waits for the stand-in's answer when the message went out. */
    private fun send(chat: ChatActivity, text: String) {
        val before = chat.mList.size
        chat.findViewById<EditText>(R.id.et_sendmessage).setText(text)
        chat.findViewById<View>(R.id.btn_send).performClick()
        // The first condition covers a send refused before any message is added to the list.
        waitFor("answer to $text") { chat.mList.size == before || chat.mList.last().sentStatus != MsgSendStatus.SENDING }
    }

    private fun stored() = backend.table("messages").size()

    @Test
    fun emptyTextIsRefusedAndASendTheStandInRefusesIsMarkedFailed() {
        val chat = chatWithLi(startAndLogin("13800000001"))
        // The send action on an empty field is refused without adding a message.
        chat.findViewById<EditText>(R.id.et_sendmessage).onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals("不能发空消息", toast())
        assertEquals(3, chat.mList.size)

        // 李四 blocks 张三 while the chat is open: the stand-in refuses the next message
        postAs("13800000002", "api/sendMsg/addBlackList", "friendId" to "1", "type" to "1")
        // The block came after the chat loaded, so the chat still sends and the backend's refusal
        // marks the message FAILED.
        send(chat, "在吗")
        assertEquals("双方已拉黑，无法发送消息", toast())
        assertEquals(MsgSendStatus.FAILED, chat.mList.last().sentStatus)
        val last = rows(chat.findViewById<RecyclerView>(R.id.chat_recycler)).last()
        // The failed message stays in the list, with its fail marker visible.
        assertEquals(View.VISIBLE, last.findViewById<View>(R.id.chat_item_fail).visibility)
        // Still the 3 history rows, so the refused message was not stored.
        assertEquals(3, stored())
    }

    @Test
    fun historyShowsTheTimeAfterEachGapAndAMessageOfAnotherKindAsText() {
        // A fourth message of type 4 from member 2, 29 minutes old, is added before login so that
        // the history loads it.
        backend.table("messages").add(JsonObject().apply {
            addProperty("id", 4); addProperty("fromUserId", 2); addProperty("receiveUserId", 1)
            addProperty("messageType", "4"); addProperty("messageText", "体育馆东门")
            addProperty("imgPath", ""); addProperty("videoPath", ""); addProperty("read", true)
            addProperty("createTime", LocalDateTime.now().minusMinutes(29).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
        })
        val frag = tab(startAndLogin("13800000001"), R.id.message_rb) as MessageFrag
        row(frag.requireView().findViewById(R.id.message_view), "李四").performClick()
        val chat = opened() as ChatActivity
        waitFor("history") { chat.mList.size == 4 }
        // 20 minutes lie between the first two messages, 70 between the next two
        assertEquals(listOf(true, true, true, true), chat.mList.map { it.showTime })
        // Type 4 is shown in the text bubble with its messageText.
        assertEquals("体育馆东门", rows(chat.findViewById(R.id.chat_recycler)).last().text(R.id.chat_item_content_text))
    }

    @Test
    fun aChatComeBackToSendsToItsOwnPartner() {
        startAndLogin("13800000001")
        // Builds ChatActivity directly with the extras it reads; setup() runs it up to resumed.
        fun chat(userId: Int, name: String) = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java)
            .putExtra("userId", userId).putExtra("userName", name).putExtra("avatar", "").putExtra("registrationId", "")).setup()
        val li = chat(2, "李四")
        settle()
        // The chat with member 2 is stopped but kept, while a chat with member 3 runs and is
        // destroyed.
        li.pause().stop()
        chat(3, "王五").also { settle() }.pause().stop().destroy()
        // restart().resume() brings back the first instance.
        li.restart().resume()
        send(li.get(), "还是找李四")
        // The message goes to member 2, so the second chat did not change the first chat's
        // partner.
        assertEquals(2, backend.table("messages").last().asJsonObject.get("receiveUserId").asInt)
    }

    @Test
    fun blockedPairCannotSendTextOrPictures() {
        // Blocking before the chat opens lets the chat load chatStatus 1 and refuse before
        // sending.
        postAs("13800000002", "api/sendMsg/addBlackList", "friendId" to "1", "type" to "1")
        val chat = chatWithLi(startAndLogin("13800000001"))
        waitFor("blocked status") { chat.chatStatus == "1" }
        send(chat, "在吗")
        assertEquals("双方已拉黑，不能发送消息", toast())
        // Neither the text nor the picture adds a message, and no picker starts.
        assertEquals(3, chat.mList.size)
        chat.findViewById<View>(R.id.ivPhoto).performClick()
        assertEquals("双方已拉黑，不能发送消息", toast())
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(3, stored())
    }

    @Test
    fun strangerMaySendOnlyTheQuotaThatTheStandInSets() {
        val main = startAndLogin("13800000001")
        val frag = tab(main, R.id.contact_rb) as ContactFrag
        frag.requireView().findViewById<View>(R.id.search_layout).performClick()
        // The chat is reached as a stranger, through search and member 3's non-friend profile.
        val search = opened() as SearchFriendListActivity
        search.findViewById<EditText>(R.id.search_et).setText("王五")
        search.findViewById<EditText>(R.id.search_et).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
        row(search.findViewById(R.id.friend_rv), "王五").performClick()
        val profile = opened() as NotFriendFormationActivity
        profile.findViewById<View>(R.id.chat_btn).performClick()
        val chat = opened() as ChatActivity
        // The quota comes from the backend; the test waits until it reads 3.
        waitFor("stranger quota") { chat.strangerNum == 3 }

        for (text in listOf("你好", "我是张三", "想加你为好友")) send(chat, text)
        // mList holds only these three, so there was no earlier history with member 3.
        assertEquals(listOf(MsgSendStatus.SENT, MsgSendStatus.SENT, MsgSendStatus.SENT), chat.mList.map { it.sentStatus })
        send(chat, "在吗")
        // The fourth text is refused with a toast.
        assertEquals("陌生人发送消息不能超过3条", toast())
        chat.findViewById<View>(R.id.ivVideo).performClick()
        assertEquals("陌生人发送消息不能超过3条", toast())
        // The video button is refused the same way, and no picker starts.
        assertNull(shadowOf(app).nextStartedActivity)
        // 6 rows: the 3 history messages of members 1 and 2 plus these 3.
        assertEquals(6, stored())
    }
}
