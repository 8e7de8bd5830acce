/*
 * Launches the app for manual inspection under Robolectric. A BackendServer is started and its URL
 * is handed to the app through a system property. FlashActivity is then built, and each activity
 * the app starts is built in turn, up to eight screens. On every pass the loop settles the looper,
 * prints and screenshots the current screen with show, then acts on what it finds: a privacy
 * dialog first, otherwise the login form, at most once. The run ends when a pass starts no
 * activity, and the finally block stops the backend even on failure.
 */
package com.brivitia.clubmemberpro.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendServer
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.dialog.PrivacyDialog
import com.brivitia.clubmemberpro.ui.flash.FlashActivity
import com.brivitia.clubmemberpro.ui.login.frag.PhonePassFrag
import com.brivitia.clubmemberpro.utils.network.NetworkModule
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app (not a test: surefire's default name patterns leave it out of `mvn test`):
 *   mvn -B test -Dtest=StartApp [-Dstart.login=13800000001:123456] [-Dstart.agree=false] [-Dstart.port=N]
 * The backend stand-in serves on 127.0.0.1 (port N, else a free one), then Robolectric launches
 * FlashActivity from the project's manifest and resources with the real BaseApplication, and the
 * app runs its own flow; the launcher's part is only to start each activity that the app starts.
 * At each screen it prints the screen and its visible texts and saves target/start/N-Screen.png.
 * On the privacy dialog it taps the agree button (unless start.agree=false); on the login screen,
 * with start.login, it fills in phone and password, ticks the agreement and taps login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val backend = BackendServer.start(Integer.getInteger("start.port", 0))
        // Set before the first activity is built, so nothing the app creates can read the property
        // earlier.
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.baseUrl())
        println("backend stand-in: ${backend.baseUrl()}")
        // limit = 2 keeps any further colons inside the password. With no colon the list has one
        // element, and the password falls back to empty.
        val login = System.getProperty("start.login")?.split(":", limit = 2)
        var loginTyped = false
        try {
            var controller: ActivityController<out Activity> = Robolectric.buildActivity(FlashActivity::class.java).setup()
            var step = 1
            // Caps the run at eight screens, so a flow that keeps starting activities cannot loop
            // forever.
            while (step <= 8) {
                settle()
                val activity = controller.get()
                show(activity, step++)
                val privacy = dialogs(activity).filterIsInstance<PrivacyDialog>().firstOrNull()
                val phonePass = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                    ?.filterIsInstance<PhonePassFrag>()?.firstOrNull()
                // The dialog takes precedence: on a pass where both the dialog and the login form
                // exist, only the dialog is handled. With start.agree=false the dialog is left up,
                // and the login branch may then run beneath it.
                if (privacy != null && System.getProperty("start.agree") != "false") {
                    val agree = privacy.requireDialog().findViewById<TextView>(R.id.agree_btn)!!
                    println("-> tap ${agree.text}")
                    agree.performClick()
                    settle()
                } else if (phonePass != null && login != null && !loginTyped) {
                    // Set before typing, so the login is attempted at most once per run.
                    loginTyped = true
                    val view = phonePass.requireView()
                    view.findViewById<TextView>(R.id.phone_et)!!.text = login[0]
                    view.findViewById<TextView>(R.id.pass_et)!!.text = login.getOrElse(1) { "" }
                    activity.findViewById<CheckBox>(R.id.agree_ck)!!.isChecked = true
                    val loginBtn = view.findViewById<TextView>(R.id.login_btn)!!
                    println("-> log in as ${login[0]}, tap ${loginBtn.text}")
                    loginBtn.performClick()
                    settle()
                }
                // A pass that starts no activity ends the run. If several intents were queued,
                // only the last is launched, and the earlier ones are drained and dropped.
                var next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                while (true) next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                // The old screen is torn down only when the app finished it; otherwise it is left
                // alive, as it would stay in the back stack.
                if (activity.isFinishing) controller.pause().stop().destroy()
                @Suppress("UNCHECKED_CAST")
                val screen = Class.forName(next.component!!.className) as Class<Activity>
                println("-> the app starts ${screen.simpleName}")
                // The app's own intent is passed, so the new activity sees its extras.
                controller = Robolectric.buildActivity(screen, next).setup()
            }
        } finally {
            backend.stop()
        }
    }

    /** Runs the main looper through [seconds] of app time, leaving network threads time to answer. */
    private fun settle(seconds: Int = 4) {
        // Advances in 100 ms steps: the default 4 seconds gives 40 looper advances. Each advance
        // is followed by a 20 ms real sleep so background network threads can post their results
        // before the next one.
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun dialogs(activity: Activity): List<DialogFragment> {
        // Recurses into child fragment managers, so dialogs hosted inside fragments are found too;
        // only dialogs currently showing are returned.
        fun all(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap { f ->
            (if (f is DialogFragment && f.dialog?.isShowing == true) listOf(f) else emptyList()) + all(f.childFragmentManager)
        }
        return (activity as? FragmentActivity)?.let { all(it.supportFragmentManager) } ?: emptyList()
    }

    private fun texts(view: View, out: MutableList<String>) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown) return
        if (view is TextView) {
            val t = view.text?.toString()?.trim()
            // Empty text fields are listed by their hint in brackets, so input boxes still appear
            // in the printout.
            if (!t.isNullOrEmpty()) out.add(t) else if (!view.hint.isNullOrEmpty()) out.add("[${view.hint}]")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    private fun show(activity: Activity, step: Int) {
        val dialogs = dialogs(activity)
        val name = (listOf(activity.javaClass.simpleName) + dialogs.map { it.javaClass.simpleName }).joinToString(" + ")
        println("== screen $step: $name")
        val decor = activity.window.decorView
        val screenTexts = mutableListOf<String>().also { texts(decor, it) }
        println("   texts: " + screenTexts.joinToString(" | "))
        dialogs.forEach { d ->
            val dialogTexts = mutableListOf<String>().also { texts(d.requireDialog().window!!.decorView, it) }
            println("   ${d.javaClass.simpleName} texts: " + dialogTexts.joinToString(" | "))
        }
        // coerceAtLeast(1) keeps createBitmap from being given a zero size when the decor view has
        // not been laid out.
        val width = decor.width.coerceAtLeast(1)
        val height = decor.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        dialogs.forEach { d ->
            val dialogDecor = d.requireDialog().window!!.decorView
            // Each dialog first dims everything drawn so far with translucent black, then its own
            // window is drawn centred over it.
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((width - dialogDecor.width) / 2f, (height - dialogDecor.height) / 2f)
            dialogDecor.draw(canvas)
            canvas.restore()
        }
        // Example: step 2 with a PrivacyDialog over FlashActivity gives
        // target/start/2-FlashActivity+PrivacyDialog.png, a path relative to the working
        // directory.
        val file = File("target/start/$step-${name.replace(" + ", "+")}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
    }
}
