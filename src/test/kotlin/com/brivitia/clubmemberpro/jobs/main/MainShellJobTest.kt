/*
 * Checks what the main screen does after login. It loads the member, lights the unread badges and
 * shows one alert for pending work, whose button opens the matching list. It also switches
 * fragments with the bottom tabs and needs two back presses to close. pending() edits the
 * backend's tables before startAndLogin(), so each test chooses which alert comes up.
 */
package com.brivitia.clubmemberpro.jobs.main

import android.view.KeyEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.ui.auth.AuthListActivity
import com.brivitia.clubmemberpro.ui.complaint.ComplaintListActivity
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J7: the main screen's start-up loads, its badges and pending-item alert, its tabs and the double back. */
class MainShellJobTest : JobTest() {

    /** Sets what waits for 张三 on the stand-in: no unappealed negative authorization, and as given. */
    private fun pending(witness: Boolean, complaint: Boolean, notices: Boolean = false) {
        // Every authorization is marked appealed, so none of them raises an alert of its own.
        backend.table("auths").forEach { it.asJsonObject.addProperty("appealState", "1") }
        // State 0 makes every witness request or complaint pending; state 1 clears it.
        backend.table("witnesses").forEach { it.asJsonObject.addProperty("state", if (witness) "0" else "1") }
        backend.table("complaints").forEach { it.asJsonObject.addProperty("state", if (complaint) "0" else "1") }
        // the newest notice is shown as an alert too; without notices the pending alert is the start's one dialog
        if (!notices) backend.table("notices").apply { while (size() > 0) remove(0) }
    }

    @Test
    fun startLoadsTheMemberShowsBadgesAndAlertLeadsToTheAuthList() {
        pending(witness = true, complaint = false)
        val main = startAndLogin()
        // userInfo is set once the member has loaded; the member's name is then found in
        // preferences.
        assertTrue(settleUntil { main.userInfo != null })
        assertEquals("张三", SharedPreferenceUtils.getString(app, "userName"))
        // unread message from 李四, open friend request from 王五, witness request for 张三
        assertTrue(settleUntil { listOf(R.id.new_message_iv, R.id.new_message_iv_two, R.id.new_message_iv_three)
            .all { main.findViewById<View>(it).visibility == View.VISIBLE } })
        assertTrue(settleUntil { messageDialog(main, "有待处理协助授权，请及时处理！") != null })
        tap(messageDialog(main, "有待处理协助授权，请及时处理！")!!, "去处理")
        settle()
        val list = nextActivity() as AuthListActivity
        // The alert opens the authorization list with type 3, on its second page, index 1.
        assertEquals("3", list.intent.getStringExtra("type"))
        assertEquals(1, list.findViewById<ViewPager2>(R.id.auth_vp).currentItem)

        // Each tab shows its own fragment and hides the one shown before it.
        main.findViewById<View>(R.id.message_rb).performClick()
        settle(0.5)
        assertTrue(main.messageFrag!!.isVisible && main.homeFrag!!.isHidden)
        main.findViewById<View>(R.id.contact_rb).performClick()
        settle(0.5)
        assertTrue(main.contactFrag!!.isVisible && main.messageFrag!!.isHidden)
        main.findViewById<View>(R.id.my_rb).performClick()
        settle(0.5)
        assertTrue(main.myFrag!!.isVisible && main.contactFrag!!.isHidden)
        main.findViewById<View>(R.id.home_rb).performClick()
        settle(0.5)
        assertTrue(main.homeFrag!!.isVisible && main.myFrag!!.isHidden)

        // The first back press only warns with a toast and keeps the screen open; a second press
        // soon after finishes it, and settle(1.5) gives the close its time.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        main.dispatchKeyEvent(back)
        settle(0.5)
        assertEquals("再按一次，退出App", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.dispatchKeyEvent(back)
        settle(1.5)
        assertTrue(main.isFinishing)
    }

    @Test
    fun complaintAlertLeadsToTheComplaintList() {
        pending(witness = false, complaint = true)
        val main = startAndLogin()
        assertTrue(settleUntil { messageDialog(main, "有待处理投诉，请及时处理！") != null })
        tap(messageDialog(main, "有待处理投诉，请及时处理！")!!, "去处理")
        settle()
        assertTrue(nextActivity() is ComplaintListActivity)
    }

    @Test
    fun withNothingPendingTheNewestNoticeIsTheAlertAndNoBadge() {
        // Notices are kept here, and the one added a minute ago is the newest, so it is the one
        // shown as the alert.
        pending(witness = false, complaint = false, notices = true)
        backend.table("notices").add(JsonObject().apply {
            addProperty("noticeId", 90); addProperty("noticeTitle", "停车场维修"); addProperty("noticeType", "3")
            addProperty("noticeContent", "本周停车场维修，请绕行。"); addProperty("createTime", minutesAgo(1))
        })
        val main = startAndLogin()
        assertTrue(settleUntil { messageDialog(main, "本周停车场维修，请绕行。") != null })
        // With no witness request the third badge, the witness one, is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.new_message_iv_three).visibility)
    }
}
