/*
 * Drives the settings screen end to end through the inherited ProfileJobTest helpers. openSettings
 * logs in, taps the settings icon on the My tab and takes the next started activity. Each test
 * then clicks views and waits with settle or settleUntil for toasts, dialogs or started
 * activities. Backend tables are edited mid-test, first a higher apkVersion and then a removed
 * versions row, so the same click gets a different server answer. Results are read back from
 * backend rows, shared preferences and the app's files directory.
 */
package com.brivitia.clubmemberpro.jobs.profile

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.dialog.AppVersionDialog
import com.brivitia.clubmemberpro.ui.flash.FlashActivity
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.ui.login.frag.PhonePassFrag
import com.brivitia.clubmemberpro.ui.setting.SettingActivity
import com.brivitia.clubmemberpro.ui.web.WebActivity
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import java.io.File
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J41: the settings screen — version check and update download, help page, log out, cancel the account. */
class SettingsJobTest : ProfileJobTest() {

    /**
     * Relies on startAndLogin leaving the main screen with the My tab built; the cast throws if
     * the click started any other activity.
     */
    private fun openSettings(): SettingActivity {
        val main = startAndLogin()
        myTab(main).requireView().findViewById<View>(R.id.setting_iv).performClick()
        return nextActivity() as SettingActivity
    }

    @Test
    fun versionCheckSaysUpToDateThenDownloadsTheNewerPackage() {
        val setting = openSettings()
        setting.findViewById<View>(R.id.version_layout).performClick()
        // With the versions row untouched, this first check is expected to end in a toast and not
        // the update dialog.
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "当前版本为最新版" })

        // Raising apkVersion on the first versions row makes the next check see a newer package;
        // the row is edited in place, so the change lasts for the rest of this test.
        backend.table("versions")[0].asJsonObject.addProperty("apkVersion", "11")
        setting.findViewById<View>(R.id.version_layout).performClick()
        assertTrue(settleUntil { dialogs(setting).any { it is AppVersionDialog } })
        // single() fails the test if the check opened more than one update dialog.
        val dialog = dialogs(setting).filterIsInstance<AppVersionDialog>().single().requireDialog()
        assertEquals("当前版本", dialog.findViewById<TextView>(R.id.remark_tv).text.toString())
        dialog.findViewById<View>(R.id.download_btn).performClick()

        // The dialog closing is taken as the signal that the download finished, so the package
        // file is only inspected after this wait.
        assertTrue("the update dialog closes once the package is in", settleUntil { !dialog.isShowing })
        // The expected path carries the version 11 set above. Opening it as a zip and finding a
        // README entry checks that a readable archive was written, not just a file.
        ZipFile(File(app.filesDir, "apk/club11.apk")).use { assertTrue(it.getEntry("README") != null) }

        // Once the row is removed the server refuses the check, and the screen must show the
        // server's own message text.
        backend.table("versions").remove(0)
        setting.findViewById<View>(R.id.version_layout).performClick()
        assertTrue("a refused check shows the server's message", settleUntil { ShadowToast.getTextOfLatestToast() == "版本信息不存在" })
    }

    @Test
    fun updateDialogShownAtARotationClosesAndTheCheckShowsItAgain() {
        // Set before the screen opens, so the very first check already finds a newer package.
        backend.table("versions")[0].asJsonObject.addProperty("apkVersion", "11")
        var setting: Activity = openSettings()
        setting.findViewById<View>(R.id.version_layout).performClick()
        assertTrue(settleUntil { dialogs(setting).any { it is AppVersionDialog } })
        // rotate returns the recreated activity. The dialog must not come back by itself after
        // recreation, yet a fresh check must still be able to open it again.
        setting = rotate(setting)
        assertTrue(dialogs(setting).isEmpty())
        setting.findViewById<View>(R.id.version_layout).performClick()
        assertTrue(settleUntil { dialogs(setting).any { it is AppVersionDialog } })
    }

    @Test
    fun helpPageOpensAndLogOutReturnsToLoginForGood() {
        val setting = openSettings()
        setting.findViewById<View>(R.id.use_help_tv).performClick()
        // Read before logging out, so this is the help page intent; the LoginActivity intent from
        // the logout comes next in the queue.
        val help = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, help.component!!.className)
        assertEquals("about", help.getStringExtra("type"))

        setting.findViewById<View>(R.id.logout_btn).performClick()
        // Gives the confirmation dialog time to appear before tapText looks for its confirm
        // button.
        settle(0.5)
        tapText(setting, "确定")
        assertTrue(setting.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Because autoLogin is cleared, the fresh start below must stop at the login screen.
        assertFalse(SharedPreferenceUtils.getBoolean(app, "autoLogin"))

        // Building FlashActivity anew simulates a new app start; 3.5 seconds of settling cover its
        // delayed navigation.
        Robolectric.buildActivity(FlashActivity::class.java).setup()
        settle(3.5)
        assertTrue("a new start stops at the login screen", nextActivity() is LoginActivity)
    }

    @Test
    fun cancelledAccountIsDroppedAndCannotLogInAgain() {
        val setting = openSettings()
        // The account-cancel entry asks for confirmation first, like logout.
        setting.findViewById<View>(R.id.zhuxiao_tv).performClick()
        settle(0.5)
        tapText(setting, "确定")
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "注销成功" })
        // The cancelled user's row stays in the table marked with delflag "2", so the login
        // attempt below still finds the account and must refuse it.
        assertEquals("2", backend.table("users")[0].asJsonObject.get("delflag").asString)

        val login = nextActivity() as LoginActivity
        // The phone and password fields belong to the PhonePassFrag fragment, while the agreement
        // checkbox sits on the activity itself, so two lookups are needed.
        val form = (login as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PhonePassFrag>().single().requireView()
        form.findViewById<TextView>(R.id.phone_et).text = "13800000001"
        form.findViewById<TextView>(R.id.pass_et).text = "123456"
        login.findViewById<CheckBox>(R.id.agree_ck).isChecked = true
        form.findViewById<View>(R.id.login_btn).performClick()
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "该账号已注销" })
        // No activity may start after the refused login, so the user stays on the login screen.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
