package com.brivitia.clubmemberpro.ui.chat

import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseApplication
import com.brivitia.clubmemberpro.ui.chat.bean.MsgSendStatus
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.network.NetworkModule
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The chat screen through its collectors: the conversation arrives from the server, and a sent
 * message is found again by its uuid when the server confirms it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, sdk = [35])
class ChatScreenTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun tearDown() = backend.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun conversationLoadsAndSentMessageIsMarkedSent() {
        val app = RuntimeEnvironment.getApplication()
        val token = OkHttpClient().newCall(
            Request.Builder().url(backend.baseUrl() + "api/user/login").post(
                FormBody.Builder().add("account", "13800000001").add("password", "123456")
                    .add("loginType", "1").add("userType", "1").build()
            ).build()
        ).execute().use { JSONObject(it.body!!.string()).getJSONObject("data").getString("token") }
        SharedPreferenceUtils.saveString(app, "token", token)
        SharedPreferenceUtils.saveInt(app, "userId", 1)

        val intent = Intent(app, ChatActivity::class.java).putExtra("userId", 2).putExtra("userName", "李四")
            .putExtra("avatar", "").putExtra("registrationId", "")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        idleUntil { activity.mList.size >= 3 }
        assertEquals("上午九点，老地方。", activity.mList.last().messageText)
        val before = activity.mList.size

        activity.findViewById<android.widget.EditText>(R.id.et_sendmessage).setText("九点见")
        activity.findViewById<android.view.View>(R.id.btn_send).performClick()
        idleUntil { activity.mList.last().sentStatus == MsgSendStatus.SENT }
        val sent = activity.mList.last()
        assertEquals(before + 1, activity.mList.size)
        assertEquals(activity.chatModel.chatDetailData!!.uuid, sent.uuid)
        assertEquals(MsgSendStatus.SENT, sent.sentStatus)
        assertTrue(activity.mList.dropLast(1).none { it.sentStatus == MsgSendStatus.SENT })
    }
}
