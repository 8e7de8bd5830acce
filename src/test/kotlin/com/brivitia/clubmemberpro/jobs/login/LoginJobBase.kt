package com.brivitia.clubmemberpro.jobs.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.ui.dialog.CommonDicDialog
import com.brivitia.clubmemberpro.ui.dialog.PrivacyDialog
import com.brivitia.clubmemberpro.ui.flash.FlashActivity
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.ui.web.WebActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Helpers of the issue-10 job tests: the login screen reached from the launcher, taps on texts and menus. */
abstract class LoginJobBase : JobTest() {

    /** FlashActivity → privacy agreed → the login screen the app opens. */
    protected fun openLogin(): LoginActivity {
        val flash = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        settle(1.0)
        dialogs(flash).filterIsInstance<PrivacyDialog>().single()
            .requireDialog().findViewById<View>(R.id.agree_btn)!!.performClick()
        settle(3.0)
        return nextActivity() as LoginActivity
    }

    protected fun <T : View> Activity.view(id: Int): T = findViewById(id)!!
    protected fun <T : View> View.view(id: Int): T = findViewById(id)!!

    protected fun type(field: View, text: String) { (field as TextView).text = text }

    /** Lets answers arrive until the app shows the toast [text]. */
    protected fun awaitToast(text: String) = assertTrue("toast \"$text\" not shown, last: ${toast()}", settleUntil { toast() == text })

    protected fun FragmentActivity.fragmentView(type: Class<*>): View =
        supportFragmentManager.fragments.single { type.isInstance(it) }.requireView()

    /** The web screen the app started: it shows [title] and loads page [n], which the stand-in serves with [heading]. */
    protected fun assertOpensPage(type: String, title: String, n: Int, heading: String = title) {
        val intent: Intent = shadowOf(app).nextStartedActivity ?: error("no screen started")
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals(type, intent.getStringExtra("type"))
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals(title, web.view<TextView>(R.id.title_tv).text.toString())
        val url = shadowOf(web.view<WebView>(R.id.agree_web)).lastLoadedUrl
        assertTrue(url, url.startsWith(backend.baseUrl()) && url.endsWith("/api/common/contactUs/$n"))
        val page = (URL(url).openConnection() as HttpURLConnection).run { assertEquals(200, responseCode); inputStream.readBytes().decodeToString() }
        assertTrue(page, page.contains("<h3>$heading</h3>"))
    }

    /** Taps [field], then row [row] of the dictionary dialog it opens and its commit button; gives the row's label. */
    protected fun pickDictionary(activity: FragmentActivity, field: View, row: Int): String {
        field.performClick()
        settle(0.5)
        val dialog = dialogs(activity).filterIsInstance<CommonDicDialog>().single().requireDialog()
        val rows = dialog.findViewById<RecyclerView>(R.id.pro_scheme_recycler)!!
        assertTrue("no dictionary rows", settleUntil { (rows.adapter?.itemCount ?: 0) > row })
        // laid out on a tall dialog so that every row is there, whatever height the dialog got
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 800, 1600)
        val label = rows.getChildAt(row).view<TextView>(R.id.common_name_tv).text.toString()
        rows.getChildAt(row).performClick()
        dialog.findViewById<View>(R.id.commit_btn)!!.performClick()
        settle(0.5)
        return label
    }

    /** Taps [field] and the OK of the area picker it opens (first province and city of the asset). */
    protected fun pickArea(field: View) {
        field.performClick()
        settle(0.5)
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(android.R.string.ok))!!.performClick()
        settle(0.5)
    }

    /** Taps [addPhoto], picks "相册" and hands back a small PNG (by its path) where the system picker would. */
    protected fun pickPhoto(activity: Activity, addPhoto: View) {
        addPhoto.performClick()
        settle(1.0)
        tapMenu("相册")
        val photo = File(app.cacheDir, "photo.png").apply {
            writeBytes(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0))
        }
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(photo.absolutePath)))
    }
}
