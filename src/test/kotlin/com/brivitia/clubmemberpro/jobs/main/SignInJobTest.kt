/*
 * Checks the daily sign-in from the home card and from the My tab's dialog against the backend's
 * signIns table. It also checks the refusals for a non-member and for an expired membership, and
 * the paging of the sign-in records screen. login waits for userInfo, because both the card and
 * the dialog judge membership from the loaded member. signInsUpTo and the count helpers read the
 * backend table live, so assertions see rows the app has written. The expiry test edits the
 * backend only after the screens have loaded the member, which separates the backend's refusal
 * from the screen's own.
 */
package com.brivitia.clubmemberpro.jobs.main

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.myformation.SignRecordActivity
import com.google.gson.JsonObject
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J9: the daily sign-in from the home card and from the sign-in dialog, its refusals, and the paged sign-in records. */
class SignInJobTest : JobTest() {

    /**
     * Counts the backend sign-ins of one user; the default is user 1.
     */
    private fun signIns(user: Int = 1) = backend.table("signIns").count { it.asJsonObject.get("userId").asInt == user }

    /** Adds sign-ins of 张三 on the stand-in until he has [count]. */
    private fun signInsUpTo(count: Int) {
        // Each added row is 2000 + 1440 × (current count) minutes old; for example, with 3 rows
        // the next is 6320 minutes ago, so all seeded rows predate today.
        while (signIns() < count) backend.table("signIns").add(JsonObject().apply {
            addProperty("id", 1000 + signIns()); addProperty("userId", 1); addProperty("signInTime", minutesAgo(2000L + 1440L * signIns()))
        })
    }

    private fun login(phone: String = "13800000001"): MainActivity =
        startAndLogin(phone).also { main -> assertTrue(settleUntil { main.userInfo != null }) }

    /**
     * Opens the profile card before tapping sign_tv, since the button lives on that card; returns
     * the home view for later lookups.
     */
    private fun homeSign(main: MainActivity): View = main.homeFrag!!.requireView().also {
        openProfileCard(it)
        settle(0.5)
        it.findViewById<View>(R.id.sign_tv).performClick()
    }

    /** The My tab's sign-in dialog, opened. */
    private fun signDialog(main: MainActivity): View {
        main.findViewById<View>(R.id.my_rb).performClick()
        settle(0.5)
        main.myFrag!!.requireView().findViewById<View>(R.id.sign_tv).performClick()
        settle(0.5)
        // The cast fails unless a dialog fragment with this tag sits in the My fragment's child
        // manager; its window's decorView is returned because the dialog's views are not in the
        // activity hierarchy.
        val dialog = main.myFrag!!.childFragmentManager.findFragmentByTag("SignTimeDialog") as DialogFragment
        return dialog.requireDialog().window!!.decorView
    }

    @Test
    fun homeCardSignsInAndOpensTheSignInWindow() {
        val main = login()
        val before = signIns()
        val home = main.homeFrag!!.requireView()
        // The water drop starts hidden, so a visible one afterwards can only come from this
        // sign-in.
        assertEquals(View.GONE, home.findViewById<View>(R.id.water_iv).visibility)
        homeSign(main)
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "签到成功" })
        // Exactly one row is added per successful sign-in.
        assertEquals(before + 1, signIns())
        // the member is reloaded: the new sign-in opens the 12 h window of the water drop
        assertTrue(settleUntil { home.findViewById<View>(R.id.water_iv).visibility == View.VISIBLE })
    }

    @Test
    fun dialogSignsInAndItsRecordsArePaged() {
        // 25 seeded plus today's sign-in makes 26, which is a first page of 20 and a second page
        // of 6.
        signInsUpTo(25)
        val main = login()
        val dialog = signDialog(main)
        dialog.findViewById<View>(R.id.sign_btn).performClick()
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "签到成功" })
        assertEquals(26, signIns())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.success_layout).visibility)
        assertEquals("完成", dialog.findViewById<TextView>(R.id.sign_btn).text.toString())

        dialog.findViewById<View>(R.id.sign_record_tv).performClick()
        val records = nextActivity() as SignRecordActivity
        val list = records.findViewById<RecyclerView>(R.id.sign_recycler)
        assertTrue(settleUntil { list.adapter!!.itemCount == 20 })
        val first = texts(list.getChildAt(0))
        // Row 0 must be today's sign-in; LocalDate.toString gives the ISO yyyy-MM-dd form that the
        // row's text is expected to start with.
        assertTrue(first.toString(), "张三" in first && first.any { it.startsWith(LocalDate.now().toString()) })
        pullUp(records.findViewById(R.id.smart_refresh))
        assertTrue(settleUntil { list.adapter!!.itemCount == 26 })
    }

    @Test
    fun recordsAskForNothingPastTheLastPage() {
        // Exactly 20 rows: the first page is full and there is no next page.
        signInsUpTo(20)
        val main = login()
        signDialog(main).findViewById<View>(R.id.sign_record_tv).performClick()
        val records = nextActivity() as SignRecordActivity
        val list = records.findViewById<RecyclerView>(R.id.sign_recycler)
        assertTrue(settleUntil { list.adapter!!.itemCount == 20 })
        // the stand-in had no next page; rows added since are not asked for by a pull
        signInsUpTo(25)
        pullUp(records.findViewById(R.id.smart_refresh))
        // The wait gives any request time to arrive, so a stray page would show up as more than 20
        // rows.
        settle(5.0)
        assertEquals(20, list.adapter!!.itemCount)
    }

    @Test
    fun nonMemberIsRefusedOnTheCardAndInTheDialog() {
        // This seed user has no membership, so both entry points must refuse without reaching the
        // backend's table.
        val main = login("13800000003")
        homeSign(main)
        assertEquals("您不是会员，请先购买徽章", ShadowToast.getTextOfLatestToast())
        // Clears the toast so that the dialog's refusal cannot pass on the card's earlier toast.
        ShadowToast.reset()
        signDialog(main).findViewById<View>(R.id.sign_btn).performClick()
        assertEquals("您不是会员，请先购买徽章", ShadowToast.getTextOfLatestToast())
        assertEquals(0, signIns(3))
    }

    @Test
    fun membershipEndedOnTheStandInIsRefusedThereThenByTheScreen() {
        val main = login()
        val before = signIns()
        val dialog = signDialog(main)
        // the membership ends while the screens still hold a running one
        backend.table("users").map { it.asJsonObject }.first { it.get("id").asInt == 1 }.addProperty("vipIndate", minutesAgo(60))
        // The loaded member is still valid, so the dialog sends the request and the refusal text
        // comes from the backend.
        dialog.findViewById<View>(R.id.sign_btn).performClick()
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "您还不是会员或会员已到期，不能签到" })

        // the home page's refresh reloads the member: now the card itself refuses
        main.findViewById<View>(R.id.home_rb).performClick()
        settle(0.5)
        main.homeFrag!!.requireView().findViewById<View>(R.id.refresh_tv).performClick()
        // inDays becoming 0 shows that the refresh has reloaded the member, so the next refusal
        // comes from the card's own check with a different message.
        assertTrue(settleUntil { main.userInfo?.inDays == 0 })
        homeSign(main)
        assertEquals("您会员已到期，请缴纳会员费", ShadowToast.getTextOfLatestToast())
        // Neither refusal adds a row.
        assertEquals(before, signIns())
    }
}
