package com.brivitia.clubmemberpro.jobs.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.ui.web.WebActivity
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import java.time.Duration
import java.time.LocalDate
import java.time.Period
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J8: the home dashboard of a member, its banner, and a closed account sent back to login. */
class HomeJobTest : JobTest() {

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun firstOf(view: View, type: Class<*>): View? {
        if (type.isInstance(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstOf(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun dashboardShowsMembershipProfileAndOpensTheBanner() {
        val main = startAndLogin()
        assertTrue(settleUntil { main.userInfo != null })
        val home = main.homeFrag!!.requireView()
        // 张三 became a member 165 days ago: the perfect value counts that span
        val perfect = Period.between(LocalDate.now().minusDays(165), LocalDate.now())
        assertEquals(listOf("0", "${perfect.months}", "${perfect.days}"),
            listOf(text(home, R.id.year_tv), text(home, R.id.month_tv), text(home, R.id.day_tv)))
        // last sign-in 30 h ago, past the 12 h window: no water drop
        assertEquals(View.GONE, home.findViewById<View>(R.id.water_iv).visibility)
        // an unread deduction row
        assertTrue(settleUntil { home.findViewById<View>(R.id.score_not_tv).visibility == View.VISIBLE })

        // the second tab, titled with the member's name, is the profile card
        val tabs = home.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(0) as LinearLayout
        assertEquals("张三", texts(tabs.getChildAt(1)).single())
        openProfileCard(home)
        settle(0.5)
        assertEquals("张三", text(home, R.id.name_tv))
        assertEquals("标准期", text(home, R.id.level_tv))
        assertEquals("剩余200天", text(home, R.id.vip_time_tv))
        assertEquals("北京大学  本科", text(home, R.id.school_tv))
        assertEquals("互联网  技术", text(home, R.id.job_tv))
        assertEquals("个人简介", text(home, R.id.trans_temp_tv))
        assertEquals("${perfect.months}", text(home, R.id.perfect_month_tv))

        val banner = firstOf(home.findViewById(R.id.banner_view), RecyclerView::class.java) as RecyclerView
        // the banner turns by itself: the page shown (not one on its way out) is the one tapped
        val shown = (0 until banner.childCount).map { banner.getChildAt(it) }.first { banner.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
        val content = backend.table("banners")[banner.getChildAdapterPosition(shown)].asJsonObject.get("content").asString
        shown.performClick()
        val web = nextActivity() as WebActivity
        assertEquals("detail", web.intent.getStringExtra("type"))
        val page = shadowOf(web.findViewById<WebView>(R.id.agree_web)).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains(content))
    }

    @Test
    fun closedAccountIsSentBackToLogin() {
        val main: MainActivity = startAndLogin()
        assertTrue(settleUntil { main.userInfo != null })
        backend.table("users").first { it.asJsonObject.get("id").asInt == 1 }.asJsonObject.addProperty("delflag", "2")
        // the home page reloads the member once a minute
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(settleUntil { messageDialog(main, "您的账号已关停，请联系管理员！") != null })
        tap(messageDialog(main, "您的账号已关停，请联系管理员！")!!, "知道了")
        settle(0.5)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        assertEquals(0, SharedPreferenceUtils.getInt(app, "userId"))
    }

    @Test
    fun unappealedNegativeAuthorizationMarksTheMembershipYear() {
        // 张三's authorizations turned negative and not appealed
        backend.table("auths").map { it.asJsonObject }.filter { it.get("userId").asInt == 1 }
            .forEach { it.addProperty("authType", "2"); it.addProperty("appealState", "0") }
        val main = startAndLogin()
        assertTrue(settleUntil { main.userInfo != null })
        val home = main.homeFrag!!.requireView()
        openProfileCard(home)
        settle(0.5)
        assertEquals("-0", text(home, R.id.vip_year_tv))
    }
}
