package com.brivitia.clubmemberpro.jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.dialog.PrivacyDialog
import com.brivitia.clubmemberpro.ui.flash.FlashActivity
import com.brivitia.clubmemberpro.ui.login.frag.PhonePassFrag
import com.brivitia.clubmemberpro.ui.main.MyFrag
import com.brivitia.clubmemberpro.utils.network.NetworkModule
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Base of the job tests: the backend stand-in on 127.0.0.1, the app started from FlashActivity as
 * the manifest declares it, and the screens driven by taps and typing as a member would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
abstract class JobTest {
    protected lateinit var backend: BackendServer
    protected val app get() = RuntimeEnvironment.getApplication()

    /**
     * The screens this test created. As the system does, a finished one is destroyed once the next screen is up, and
     * the rest after the test, so that no closed screen still hears the app's events.
     */
    private val screens = mutableListOf<Activity>()

    private fun destroy(activities: List<Activity>) =
        activities.filterNot { it.isDestroyed }.forEach { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }

    @Before
    fun startBackend() {
        backend = BackendServer.start(0)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.baseUrl())
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { screens += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    @After
    fun stopBackend() {
        backend.stop()
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY)
        destroy(screens.reversed())
    }

    /** Whether a call is on its way: the stand-in is answering, or the app runs one (OkHttp names its thread after the call). */
    private fun callsRunning() = backend.busy() || Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }

    /**
     * Runs the main looper through [seconds] of app time, leaving network threads time to answer, then,
     * while a call is still on its way (a loaded machine is slow), up to 20 s more of real time.
     */
    protected fun settle(seconds: Double = 2.0) {
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val end = System.currentTimeMillis() + 20_000
        while (callsRunning() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Settles until [done] holds: up to [seconds] of app time, then, with the clock held, up to 40 s more of
     * real time for answers still on their way from the stand-in (a loaded machine is slow).
     */
    protected fun settleUntil(seconds: Double = 8.0, done: () -> Boolean): Boolean {
        repeat((seconds * 10).toInt()) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val end = System.currentTimeMillis() + 40_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return done()
    }

    /** The newest screen started since the last look (Robolectric hands the newest first); the older ones are dropped. */
    protected fun newestStart(): Intent? {
        val next: Intent = shadowOf(app).nextStartedActivity ?: return null
        while (shadowOf(app).nextStartedActivity != null) Unit
        return next
    }

    /** The activity the app started last (earlier ones are dropped), created and resumed; null if none. */
    protected fun nextActivity(): Activity? {
        val next: Intent = newestStart() ?: return null
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, next).setup().get()
        destroy(screens.filter { it.isFinishing })
        settle()
        return activity
    }

    /** Rotates [screen]: the system saves it, destroys it and builds it anew from what it saved; gives the new screen. */
    protected fun rotate(screen: Activity): Activity {
        screen.recreate()
        settle(1.0)
        return screens.last()
    }

    /** FlashActivity → privacy agreed → login with [phone]/[password] → the main screen. */
    protected fun startAndLogin(phone: String = "13800000001", password: String = "123456"): MainActivity {
        val flash = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        settle(1.0)
        dialogs(flash).filterIsInstance<PrivacyDialog>().firstOrNull()
            ?.requireDialog()?.findViewById<View>(R.id.agree_btn)?.performClick()
        settleUntil(15.0) { shadowOf(app).peekNextStartedActivity() != null }
        val login = nextActivity() ?: error("no screen after FlashActivity")
        val phonePass = (login as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PhonePassFrag>().single()
        val view = phonePass.requireView()
        view.findViewById<TextView>(R.id.phone_et)!!.text = phone
        view.findViewById<TextView>(R.id.pass_et)!!.text = password
        login.findViewById<CheckBox>(R.id.agree_ck)!!.isChecked = true
        view.findViewById<View>(R.id.login_btn)!!.performClick()
        settleUntil(15.0) { shadowOf(app).peekNextStartedActivity() != null }
        val main = nextActivity()
        assertTrue("login of $phone did not open the main screen", main is MainActivity)
        return main as MainActivity
    }

    protected fun dialogs(activity: Activity): List<DialogFragment> {
        fun all(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap { f ->
            (if (f is DialogFragment && f.dialog?.isShowing == true) listOf(f) else emptyList()) + all(f.childFragmentManager)
        }
        return (activity as? FragmentActivity)?.let { all(it.supportFragmentManager) } ?: emptyList()
    }

    /** The texts shown under [view] (hints in brackets). */
    protected fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) {
                val t = v.text?.toString()?.trim()
                if (!t.isNullOrEmpty()) out.add(t) else if (!v.hint.isNullOrEmpty()) out.add("[${v.hint}]")
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    protected fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Taps the main screen's "我的" tab and returns its fragment. */
    protected fun myTab(main: MainActivity): MyFrag {
        main.findViewById<View>(R.id.my_rb).performClick()
        settle(1.0)
        return main.myFrag!!
    }

    protected fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The shown view under [root] whose text is [text] (e.g. a DialogX button), or null. */
    protected fun viewWithText(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text?.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the shown text [text] on [activity]'s window, as a member taps a dialog's button. */
    protected fun tapText(activity: Activity, text: String) {
        val view = viewWithText(activity.window.decorView, text)
        assertNotNull("no \"$text\" shown on ${activity.javaClass.simpleName}: ${texts(activity)}", view)
        view!!.performClick()
        settle(1.0)
    }

    /** Taps the entry [text] of the bottom menu the app shows now (a DialogX view on the activity). */
    protected fun tapMenu(text: String) {
        fun menu() = BaseDialog.getRunningDialogList().filterIsInstance<BottomMenu>()
            .lastOrNull { it.isShow && it.menuList.any { entry -> entry.toString() == text } }
        assertTrue("no menu with \"$text\"", settleUntil { menu() != null })
        val menu = menu()!!
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) }
        }
        val listView = list(menu.dialogView)!!
        val index = menu.menuList.indexOfFirst { it.toString() == text }
        // The finger goes down on the list first: DialogX takes an item click only after a touch on the menu.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL).forEach {
            listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 10f, 10f, 0))
        }
        listView.performItemClick(listView.adapter.getView(index, null, listView), index, index.toLong())
        settle(1.0)
    }

    /** Taps OK on the confirmation (MessageDialog) that is shown, and waits for the wait dialog it may open to close. */
    protected fun confirm() {
        assertTrue("no confirmation", settleUntil { BaseDialog.getRunningDialogList().any { it is MessageDialog } })
        val dialog = BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().last()
        dialog.getOkButtonClickListener().onClick(dialog, null)
        settleUntil { BaseDialog.getRunningDialogList().none { it is WaitDialog } }
        settle()
    }

    /** Posts [form] to the stand-in's [path], as the holder of [token] if one is given, and returns its answer. */
    protected fun post(path: String, token: String?, vararg form: Pair<String, String>): JSONObject {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(backend.baseUrl() + path).post(body)
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Logs [phone] in at the stand-in itself (not through the app's screens) and returns the answer's data. */
    protected fun loginAt(phone: String): JSONObject {
        val userType = backend.table("users").map { it.asJsonObject }.single { it["phone"].asString == phone }["userType"].asString
        return post("api/user/login", null, "account" to phone, "password" to "123456", "loginType" to "1", "userType" to userType)
            .getJSONObject("data")
    }
}
