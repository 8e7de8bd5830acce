/*
 * Checks that each link to the agreement, privacy and help pages opens WebActivity with the
 * expected page. Before login the links are tried from the login, phone-login and both register
 * screens and from the agreement dialog; after login, from the home banner and the settings
 * screen. assertLinks covers the two links every pre-login screen shares, and assertOpensPage of
 * LoginJobBase checks each page opened.
 */
package com.brivitia.clubmemberpro.jobs.login

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.dialog.NotCheckAgreeDialog
import com.brivitia.clubmemberpro.ui.login.frag.PhonePassFrag
import com.brivitia.clubmemberpro.ui.main.HomeFrag
import com.brivitia.clubmemberpro.ui.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J6: the agreement, privacy and help pages and the HTML detail pages, opened from each place that links them. */
class WebPagesJobTest : LoginJobBase() {

    /** Taps the agreement and the privacy link of [screen]; each opens its page from the stand-in. */
    private fun assertLinks(screen: Activity) {
        screen.view<View>(R.id.agree_tv).performClick()
        assertOpensPage("agree", "用户协议", 4)
        screen.view<View>(R.id.private_tv).performClick()
        assertOpensPage("private", "隐私政策", 2)
    }

    @Test
    fun pagesLinkedBeforeLogin() {
        val login = openLogin()
        assertLinks(login)

        val form = login.fragmentView(PhonePassFrag::class.java)
        type(form.view(R.id.phone_et), "13800000001")
        type(form.view(R.id.pass_et), "123456")
        form.view<View>(R.id.login_btn).performClick()
        settle(0.5)
        val notice = dialogs(login).filterIsInstance<NotCheckAgreeDialog>().single().requireDialog()
        val text = notice.findViewById<TextView>(R.id.content_tv)!!
        // getSpans returns spans in no guaranteed order, so they are sorted by start: the first
        // link in the dialog text is the agreement, the second the privacy policy.
        val links = (text.text as Spanned).let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).sortedBy { s.getSpanStart(it) } }
        links[0].onClick(text)
        assertOpensPage("agree", "用户协议", 4)
        links[1].onClick(text)
        assertOpensPage("private", "隐私政策", 2)
        // Declining closes the dialog so that the login form can be used again.
        notice.findViewById<View>(R.id.disagree_btn)!!.performClick()

        form.view<View>(R.id.phone_code_btn).performClick()
        assertLinks(nextActivity()!!)
        for (entry in listOf("个人账号注册", "企业账号注册")) {
            form.view<View>(R.id.register_tv).performClick()
            settle(1.0)
            tapMenu(entry)
            assertLinks(nextActivity()!!)
        }
    }

    @Test
    fun pagesLinkedAfterLogin() {
        val main = startAndLogin()
        val banner = main.supportFragmentManager.fragments.filterIsInstance<HomeFrag>().single().requireView().view<View>(R.id.banner_view)
        // Searches the banner's views depth first for the first RecyclerView, since the banner's
        // page list is nested inside them.
        fun pages(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { pages(g.getChildAt(it)) }
        }
        val pager = pages(banner)!!
        // If no layout pass has run, the list has no child pages, so it is measured and laid out
        // by hand to make the adapter bind one.
        if (pager.childCount == 0) pager.run { measure(800, 400); layout(0, 0, 800, 400) }
        val page = pager.getChildAt(0)
        // The page's adapter position indexes the banners table, giving the content the page
        // should show.
        val content = backend.table("banners")[pager.getChildAdapterPosition(page)].asJsonObject.get("content").asString
        page.performClick()
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals("detail", intent.getStringExtra("type"))
        // Robolectric does not start the recorded intent, so WebActivity is built from it
        // directly.
        val detail = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals("详情", detail.view<TextView>(R.id.title_tv).text.toString())
        val html = shadowOf(detail.view<WebView>(R.id.agree_web)).lastLoadDataWithBaseURL.data
        // The content must appear as the whole body of the HTML the web view loaded.
        assertTrue(html, html.contains("<body>$content</body>"))

        main.view<View>(R.id.my_rb).performClick()
        settle(1.0)
        main.view<View>(R.id.setting_iv).performClick()
        val setting = nextActivity()!!
        setting.view<View>(R.id.use_help_tv).performClick()
        assertOpensPage("about", "使用说明", 1, heading = "使用帮助")
        setting.view<View>(R.id.agree_tv).performClick()
        assertOpensPage("agree", "用户协议", 4)
        setting.view<View>(R.id.privacy_tv).performClick()
        assertOpensPage("private", "隐私政策", 2)
    }
}
