/*
 * Seeds deduction pushes for user 1 in the backend's pushes table and opens their list from the
 * home page's score area. The test checks the first page of 20 rows, the detail screen each row
 * opens, and the read mark each tap clears. It then checks that a pull loads the rest and that
 * mark-all clears every mark and returns OK. mine and unread read the backend table live on every
 * call, so counts reflect writes the screen has made. A second test checks that no page is
 * requested past the total seen on the first load.
 */
package com.brivitia.clubmemberpro.jobs.main

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.ui.auth.AuthDetailActivity
import com.brivitia.clubmemberpro.ui.complaint.CompliantDetailActivity
import com.brivitia.clubmemberpro.ui.sysnotice.PushNoticeListActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// a phone tall enough for several rows
@Config(qualifiers = "w360dp-h780dp")
/** J11: the deduction records: a row opening the detail it names and marked read, the next page, all marked read. */
class PushRecordJobTest : JobTest() {

    /**
     * Reads user 1's pushes afresh from the backend on each call.
     */
    private fun mine() = backend.table("pushes").map { it.asJsonObject }.filter { it.get("userId").asInt == 1 }

    /**
     * A push counts as unread while its state is "0".
     */
    private fun unread() = mine().count { it.get("state").asString == "0" }

    /**
     * The id is 1000 plus the table size at the moment of adding, so ids stay distinct as long as
     * rows are only added; a smaller minutesAgo means a newer row.
     */
    private fun addPush(msgType: String, minutesAgo: Long) = backend.table("pushes").add(JsonObject().apply {
        addProperty("id", 1000 + backend.table("pushes").size()); addProperty("userId", 1); addProperty("msgType", msgType)
        addProperty("authId", 1); addProperty("content", "扣分$minutesAgo"); addProperty("state", "0")
        addProperty("createTime", minutesAgo(minutesAgo))
    })

    /** Adds older authorization deductions of 张三 until he has [count]. */
    private fun pushesUpTo(count: Int) {
        // Each padding row is older by one day per existing row; for example, with 2 rows present
        // the next is 10000 + 2880 = 12880 minutes old, so padding always sorts below the two
        // recent rows the test adds first.
        while (mine().size < count) addPush("7", 10_000L + 1440L * mine().size)
    }

    /**
     * Waits for the home page's unread marker before tapping the score area, so the tap happens
     * after the pushes have loaded.
     */
    private fun openRecords(): PushNoticeListActivity {
        val main = startAndLogin()
        val home = main.homeFrag!!.requireView()
        assertTrue(settleUntil { home.findViewById<View>(R.id.score_not_tv).visibility == View.VISIBLE })
        home.findViewById<View>(R.id.score_layout).performClick()
        return nextActivity() as PushNoticeListActivity
    }

    /**
     * True while the row's unread mark is visible.
     */
    private fun markShown(list: RecyclerView, row: Int) = list.getChildAt(row).findViewById<View>(R.id.sys_not_tv).visibility == View.VISIBLE

    @Test
    fun recordsOpenTheirDetailAndAreMarkedReadOneByOneAndAll() {
        // the newest a complaint deduction (complaint 1), the next an authorization deduction (authorization 1)
        addPush("6", 1)
        addPush("7", 2)
        // 22 rows: the first page holds 20, leaving 2 for the pull.
        pushesUpTo(22)
        val records = openRecords()
        val list = records.findViewById<RecyclerView>(R.id.system_notice_recycler)
        assertTrue(settleUntil { list.adapter!!.itemCount == 20 })
        assertTrue(texts(list.getChildAt(0)).contains("投诉扣分"))
        assertTrue((0 until list.childCount).all { markShown(list, it) })

        // Row 0 is the newest push, of msgType 6; its authId 1 reaches the complaint detail as the
        // extra "id".
        list.getChildAt(0).performClick()
        val complaint = newestStart()!!
        assertEquals(CompliantDetailActivity::class.java.name, complaint.component!!.className)
        assertEquals(1, complaint.getIntExtra("id", 0))
        assertTrue(settleUntil { !markShown(list, 0) })
        // One of 22 is read, so 21 unread rows remain.
        assertEquals(21, unread())
        // Row 1 is of msgType 7, and its authId 1 goes to the authorization detail as "authId".
        list.getChildAt(1).performClick()
        val auth = newestStart()!!
        assertEquals(AuthDetailActivity::class.java.name, auth.component!!.className)
        assertEquals(1, auth.getIntExtra("authId", 0))
        assertTrue(settleUntil { !markShown(list, 1) })
        assertEquals(20, unread())

        // Pulling up loads page two, bringing the list to 22.
        pullUp(records.findViewById(R.id.smart_refresh))
        assertTrue(settleUntil { list.adapter!!.itemCount == 22 })
        // Mark-all must clear the backend, every visible mark and the screen's result.
        records.findViewById<View>(R.id.trans_tv).performClick()
        assertTrue(settleUntil { unread() == 0 })
        assertTrue(settleUntil { (0 until list.childCount).none { markShown(list, it) } })
        assertEquals(Activity.RESULT_OK, shadowOf(records).resultCode)
    }

    @Test
    fun recordsAskForNothingPastTheTotal() {
        // Exactly 20 rows, so the first page already equals the total.
        pushesUpTo(20)
        val records = openRecords()
        val list = records.findViewById<RecyclerView>(R.id.system_notice_recycler)
        assertTrue(settleUntil { list.adapter!!.itemCount == 20 })
        // all rows of the total are shown; rows added since are not asked for by a pull
        pushesUpTo(25)
        pullUp(records.findViewById(R.id.smart_refresh))
        // The five seconds give any page request time to land, so a stray request would show up as
        // extra rows.
        settle(5.0)
        assertEquals(20, list.adapter!!.itemCount)
    }
}
