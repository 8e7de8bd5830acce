/*
 * Runs against a logged-in main screen. tapCard feeds a discovered-NDEF intent into it as a new
 * intent; the card's member id then leads to a sign-in row, a stored friend id or a refusal toast.
 * After a rotation there must be exactly one notice permission dialog. A JPush notification of
 * type 1 shows the contact tab's dot once a friend request exists. A backend restarted on the same
 * port turns the next profile commit into an expired login. Each table row is added before the
 * action that reads it.
 */
package com.brivitia.clubmemberpro.jobs.profile

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import cn.jpush.android.api.JPushInterface
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.dialog.PermissionDialog
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.ui.myformation.MyFormationActivity
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J43 NFC member cards, J44 pushes and J45 an expired login, on the running main screen. */
class MainScreenJobTest : ProfileJobTest() {

    /** Holds a card whose NDEF link is [link] to the phone while the main screen is in front. */
    private fun tapCard(main: MainActivity, link: String) {
        // The intent carries one NDEF message holding a single URI record.
        val tag = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(NdefRecord.createUri(link))))
        // Delivered as a new intent because the main screen is already running.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, tag)
        // 2.5 seconds leaves time for the card lookup and its result to reach the screen.
        settle(2.5)
    }

    @Test
    fun memberCardsSignInCheckFriendsOrAreRefused() {
        val main = startAndLogin()
        // Card C0003 is bound to user 2, so tapping it must store "2" as the friend id.
        backend.table("cards").add(JsonObject().apply {
            addProperty("id", 3); addProperty("vipId", "C0003"); addProperty("userId", 2); addProperty("flagged", false)
        })

        tapCard(main, "https://www.service.example/card?vipId=C0001")
        val today = LocalDate.now().toString()
        // The sign-in counts only if its time begins with today's date in the ISO form that
        // LocalDate.toString gives.
        assertTrue(backend.table("signIns").map { it.asJsonObject }
            .any { it.get("userId").asInt == 1 && it.get("signInTime").asString.startsWith(today) })

        tapCard(main, "https://www.service.example/card?vipId=C0003")
        assertEquals("2", SharedPreferenceUtils.getString(app, "friendUserId"))

        // C0002 and C9999 are not added here; the toasts show the first is refused as flagged and
        // the second as bound to no user.
        tapCard(main, "https://www.service.example/card?vipId=C0002")
        assertTrue(ShadowToast.showedToast("此卡片为违规卡片"))
        tapCard(main, "https://www.service.example/card?vipId=C9999")
        assertTrue(ShadowToast.showedToast("该卡片未绑定用户信息"))
    }

    @Test
    fun noticePermissionDialogShownAtARotationClosesAndTheNewScreenAsksAgain() {
        val main = rotate(startAndLogin())
        // The new screen holds the dialog exactly once, not the old one plus a new one.
        assertEquals(1, dialogs(main).filterIsInstance<PermissionDialog>().size)
    }

    @Test
    fun pushOfANewFriendRequestLightsTheContactTab() {
        val main = startAndLogin("13800000002")
        val dot = main.findViewById<View>(R.id.new_message_iv_two)
        assertEquals(View.GONE, dot.visibility)
        backend.table("friendRequests").add(JsonObject().apply {
            addProperty("id", 2); addProperty("sendUserId", 3); addProperty("receiveUserId", 2)
            // sendTime uses the yyyy-MM-dd HH:mm:ss pattern with the current time.
            addProperty("state", "0"); addProperty("sendTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
        })

        // The extra JSON has type "1", the case that must reload friend requests; the returned
        // flag must be true.
        assertTrue(JPushInterface.deliver(app, JPushInterface.KIND_NOTIFICATION_ARRIVED, 1, "王五请求添加您为好友", "{\"type\":\"1\"}"))
        assertTrue(settleUntil { dot.visibility == View.VISIBLE })
    }

    @Test
    fun expiredLoginClearsTheLoginAndShowsTheLoginScreen() {
        val main = startAndLogin()
        myTab(main).requireView().findViewById<View>(R.id.info_tv).performClick()
        val form = nextActivity() as MyFormationActivity
        // The port is cut from the base URL so the new server listens at the address the app
        // already uses.
        val port = backend.baseUrl().substringAfter("127.0.0.1:").substringBefore('/').toInt()
        backend.stop()
        // A fresh server on the same port; the assertions below show its answer to the next
        // request is an expired login.
        backend = BackendServer.start(port)

        form.findViewById<View>(R.id.commit_btn).performClick()
        // The main screen finishing shows the expired-login handling has run.
        assertTrue(settleUntil { main.isFinishing })
        assertTrue(ShadowToast.showedToast("登录过期，请重新登录"))
        assertFalse(SharedPreferenceUtils.getBoolean(app, "autoLogin"))
        assertEquals("", SharedPreferenceUtils.getString(app, "token"))
        // the two open screens start one login screen, which clears the task
        val starts = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(listOf(LoginActivity::class.java.name), starts.map { it.component!!.className })
        // Checked as a bit mask, so other flags may be set as well.
        assertTrue(starts.single().flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
