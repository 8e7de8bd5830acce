/*
 * Drives the contacts tab end to end as the account that the friends-table checks treat as user 1.
 * It covers the pinyin-sorted list, the letter bar, the request dot, the incoming-request screen,
 * and a friend's profile with block, chat, authorization, pay and delete. Small helpers read the
 * contact rows and look up one friendship in the backend's friends table, so each test checks both
 * the screen and the stored data. Screens opened for a result are handed back with receiveResult,
 * and that is what makes the contact list reload.
 */
package com.brivitia.clubmemberpro.jobs.chat

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.auth.AddAuthActivity
import com.brivitia.clubmemberpro.ui.chat.ChatActivity
import com.brivitia.clubmemberpro.ui.chat.DealRequestFriendActivity
import com.brivitia.clubmemberpro.ui.main.ContactFrag
import com.brivitia.clubmemberpro.ui.myformation.MoneyQrShowActivity
import com.brivitia.clubmemberpro.ui.otherformation.OtherUserFormationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J15 contacts, J17 incoming friend requests, J18 a friend's profile. */
class ContactsJobTest : ChatJobBase() {

    /**
     * Inside the contacts fragment the contact list reuses the message_view id.
     */
    private fun contacts(frag: ContactFrag) = frag.requireView().findViewById<RecyclerView>(R.id.message_view)

    /**
     * Gives the row names in on-screen order, which is what the sorting assertions compare.
     */
    private fun names(frag: ContactFrag) = rows(contacts(frag)).map { it.text(R.id.name_tv) }

    /**
     * Finds the friendship row linking a and b whichever of them is stored as userId, or null when
     * there is none; the delete check relies on that null.
     */
    private fun pair(a: Int, b: Int) = backend.table("friends").map { it.asJsonObject }.firstOrNull {
        (it["userId"].asInt == a && it["friendId"].asInt == b) || (it["userId"].asInt == b && it["friendId"].asInt == a)
    }

    @Test
    fun contactsAreSortedByPinyinWithLetterBarRequestDotAndProfile() {
        val main = startAndLogin("13800000001")
        val frag = tab(main, R.id.contact_rb) as ContactFrag
        // Waits until the company contact's row has loaded, so the names list below is complete.
        row(contacts(frag), "星河科技有限公司")
        // The friend's name falls under L in pinyin and the company's under X, so the friend comes
        // first.
        assertEquals(listOf("李四", "星河科技有限公司"), names(frag))
        // The red dot means this account has a pending friend request.
        assertEquals(View.VISIBLE, frag.requireView().findViewById<View>(R.id.red_view).visibility)

        // a finger on the letter bar at "X" shows the letter bubble
        val bar = frag.requireView().findViewById<View>(R.id.sortView)
        // Aims at the middle of the X slot, taking the bar's height as 27 equal slots from A at
        // the top: 'X' - 'A' is 23, so y is height × 23.5 / 27.
        val y = bar.height * ('X' - 'A' + 0.5f) / 27
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width / 2f, y, 0))
        val tips = frag.requireView().findViewById<android.widget.TextView>(R.id.tvTips)
        // Gives the bubble time to appear before it is checked.
        settle(0.3)
        assertEquals(View.VISIBLE, tips.visibility)
        assertEquals("X", tips.text.toString())
        assertTrue(tips.width > 0)
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.width / 2f, y, 0))
        // Lifting the finger hides the bubble at once, with no settle needed.
        assertEquals(View.GONE, tips.visibility)

        // Tapping a contact opens that user's profile, with their id passed as the userId extra.
        row(contacts(frag), "李四").performClick()
        val profile = opened() as OtherUserFormationActivity
        assertEquals(2, profile.intent.getIntExtra("userId", 0))
        waitFor("the friend's page") { profile.findViewById<TextView>(R.id.name_tv).text.toString() == "李四" }
    }

    @Test
    fun acceptedRequestJoinsContactsAndRefusedOneDoesNot() {
        // The request is posted before login, so the request list and the dot have it on their
        // first load.
        postAs("13800000005", "api/sendMsg/addFriend", "sendUser" to "5", "receiveUser" to "1")
        val main = startAndLogin("13800000001")
        val frag = tab(main, R.id.contact_rb) as ContactFrag
        frag.requireView().findViewById<View>(R.id.contact_notice_layout).performClick()
        // Keeps the for-result request so that the request screen's result can be handed back to
        // the main screen later.
        val started = shadowOf(main).nextStartedActivityForResult
        val requests = opened() as DealRequestFriendActivity
        val list = requests.findViewById<RecyclerView>(R.id.request_recycler)

        // Accepting waits for the success toast, then for the row to switch to its accepted label.
        row(list, "王五").findViewById<View>(R.id.yes_btn).performClick()
        waitFor("accepted") { toast() == "提交成功" }
        row(list, "已同意")
        // The second request is refused; each row must keep its own state label afterwards.
        row(list, "蓝海贸易有限公司").findViewById<View>(R.id.not_btn).performClick()
        row(list, "已拒绝")
        assertEquals("已同意", row(list, "王五").text(R.id.state_tv))
        assertEquals("已拒绝", row(list, "蓝海贸易有限公司").text(R.id.state_tv))

        // back on the contacts, which reload on the result
        requests.finish()
        // Robolectric does not deliver the result by itself; passing the request screen's result
        // code back is what triggers the contact reload.
        shadowOf(main).receiveResult(started.intent, shadowOf(requests).resultCode, null)
        row(contacts(frag), "王五")
        // The accepted requester sorts under W, between the L and X names.
        assertEquals(listOf("李四", "王五", "星河科技有限公司"), names(frag))
        // Once both requests are handled none is pending, so the dot goes away.
        waitFor("no request dot") { frag.requireView().findViewById<View>(R.id.red_view).visibility == View.GONE }
        assertNull(pair(1, 5))
    }

    @Test
    fun friendProfileBlocksUnblocksOpensChatAuthorizationPayAndDeletes() {
        val main = startAndLogin("13800000001")
        val frag = tab(main, R.id.contact_rb) as ContactFrag
        row(contacts(frag), "李四").performClick()
        // Kept so that the profile's RESULT_OK can be passed back after the delete.
        val request = shadowOf(main).nextStartedActivityForResult
        val profile = opened() as OtherUserFormationActivity
        waitFor("the friend's page") { profile.findViewById<TextView>(R.id.name_tv).text.toString() == "李四" }
        val switch = profile.findViewById<CompoundButton>(R.id.black_switch)

        // Switching on makes user 1 the blocker in the friends row and hides the bottom actions;
        // switching off sets blockBy back to 0 and shows them again.
        switch.performClick()
        waitFor("blocked") { pair(1, 2)!!["blockBy"].asInt == 1 && profile.findViewById<View>(R.id.bottom_layout).visibility == View.GONE }
        assertEquals(View.GONE, profile.findViewById<View>(R.id.bottom_layout).visibility)
        switch.performClick()
        waitFor("unblocked") { pair(1, 2)!!["blockBy"].asInt == 0 && profile.findViewById<View>(R.id.bottom_layout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.bottom_layout).visibility)

        // The chat button starts ChatActivity with the friend's id and name as extras.
        profile.findViewById<View>(R.id.commit_btn).performClick()
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(2, chat.getIntExtra("userId", 0))
        assertEquals("李四", chat.getStringExtra("userName"))
        profile.findViewById<View>(R.id.person_shouquan_tv).performClick()
        assertEquals(AddAuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The pay entry opens the money QR screen for the same friend id.
        profile.findViewById<View>(R.id.person_pay_tv).performClick()
        val pay = shadowOf(app).nextStartedActivity
        assertEquals(MoneyQrShowActivity::class.java.name, pay.component!!.className)
        assertEquals(2, pay.getIntExtra("userId", 0))

        // Delete asks for confirmation first; then the friendship row is gone, the profile
        // finishes with RESULT_OK, and passing that result back reloads the contacts down to the
        // company alone.
        profile.findViewById<View>(R.id.delete_contact_tv).performClick()
        confirm()
        waitFor("deleted and closed") { profile.isFinishing }
        assertNull(pair(1, 2))
        assertEquals(Activity.RESULT_OK, shadowOf(profile).resultCode)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor("contacts reloaded") { names(frag) == listOf("星河科技有限公司") }
    }
}
