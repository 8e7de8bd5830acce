/*
 * Adds a newest notice to the backend and opens the notice list from the home page's bell. It
 * checks the ordering and unread marks of the list, marks one notice read by opening it as a web
 * page, and marks the rest read at once. states reads the backend's noticeRows table and
 * unreadMarks reads each attached row's mark, so the two are compared after every step. Replaying
 * the list's OK result to the main activity makes the home page reload and hide its unread marker.
 */
package com.brivitia.clubmemberpro.jobs.main

import android.app.Activity
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.ui.sysnotice.SysNoticeListActivity
import com.brivitia.clubmemberpro.ui.web.WebActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// a phone tall enough for all the notices
@Config(qualifiers = "w360dp-h780dp")
/** J10: the system notices with their unread marks, one read by a tap and opened, all read at once. */
class SysNoticeJobTest : JobTest() {

    /**
     * Read states of the backend's notice rows in table order; "0" means unread.
     */
    private fun states() = backend.table("noticeRows").map { it.asJsonObject.get("state").asString }

    /**
     * One flag per attached row, true while its unread mark shows.
     */
    private fun unreadMarks(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.sys_not_tv).visibility == View.VISIBLE }

    @Test
    fun noticesAreReadOneByTapAndAllAtOnce() {
        // Created a minute ago so that it sorts first in the list.
        backend.table("notices").add(JsonObject().apply {
            addProperty("noticeId", 90); addProperty("noticeTitle", "新版本发布"); addProperty("noticeType", "1")
            addProperty("noticeContent", "<p>新版本已发布，请及时更新。</p>"); addProperty("createTime", minutesAgo(1))
        })
        // Counted after the insert; every notice must be attached at once for childCount to reach
        // it, hence the tall configuration.
        val count = backend.table("notices").size()
        val main = startAndLogin()
        val home = main.homeFrag!!.requireView()
        assertTrue(settleUntil { home.findViewById<View>(R.id.sys_not_tv).visibility == View.VISIBLE })
        home.findViewById<View>(R.id.notice_iv).performClick()
        // Peeking leaves the intent queued for nextActivity while keeping the request whose intent
        // later carries the result back.
        val request = shadowOf(main).peekNextStartedActivityForResult()
        val notices = nextActivity() as SysNoticeListActivity
        val list = notices.findViewById<RecyclerView>(R.id.system_notice_recycler)
        assertTrue(settleUntil { list.childCount == count })
        val newest = texts(list.getChildAt(0))
        assertTrue(newest.toString(), "版本升级公告" in newest && "新版本发布" in newest)
        assertEquals(List(count) { true }, unreadMarks(list))

        // the newest notice tapped: marked read on the stand-in and opened as a page
        list.getChildAt(0).performClick()
        val page = nextActivity() as WebActivity
        assertTrue(shadowOf(page.findViewById<WebView>(R.id.agree_web)).lastLoadDataWithBaseURL.data.contains("新版本已发布，请及时更新。"))
        // Only row 0 turns read, both on screen and in the backend.
        assertTrue(settleUntil { unreadMarks(list) == listOf(false) + List(count - 1) { true } })
        assertEquals(count - 1, states().count { it == "0" })

        notices.findViewById<View>(R.id.trans_tv).performClick()
        assertTrue(settleUntil { unreadMarks(list) == List(count) { false } })
        assertEquals(List(count) { "1" }, states())
        assertEquals(Activity.RESULT_OK, shadowOf(notices).resultCode)
        // A second mark-all with nothing unread only answers with a toast.
        notices.findViewById<View>(R.id.trans_tv).performClick()
        assertEquals("您已全部已读", ShadowToast.getTextOfLatestToast())

        // back on the home page the notices are loaded again: nothing unread is left
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(settleUntil { home.findViewById<View>(R.id.sys_not_tv).visibility == View.INVISIBLE })
    }
}
