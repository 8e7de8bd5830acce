/*
 * Logs in three ways from the screen that openLogin reaches: company phone and password, ID card
 * number and password after switching tabs, and phone plus SMS code on LoginPhoneActivity. In the
 * first, the agreement is accepted in the dialog raised because the box is unticked.
 * assertLoggedIn then checks the same end state each time: success toast, MainActivity started,
 * the login screen finishing, and autoLogin, token and userId saved in preferences.
 */
package com.brivitia.clubmemberpro.jobs.login

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.dialog.NotCheckAgreeDialog
import com.brivitia.clubmemberpro.ui.login.LoginPhoneActivity
import com.brivitia.clubmemberpro.ui.login.frag.CardPassFrag
import com.brivitia.clubmemberpro.ui.login.frag.PhonePassFrag
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J2: the three ways to log in, each ending in the saved login and the main screen. */
class LoginJobTest : LoginJobBase() {

    /** The app started the main screen and closed [screen]; the login is saved. */
    private fun assertLoggedIn(screen: Activity, userId: Int) {
        // Called right after awaitToast, so the toast is already the success one; the settle
        // covers the delay before the main screen starts.
        assertEquals("登录成功", toast())
        settle(2.5)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
        assertTrue(SharedPreferenceUtils.getBoolean(app, "autoLogin"))
        assertTrue(SharedPreferenceUtils.getString(app, "token").isNotEmpty())
        // The saved id ties the login to its account: 4 for the company phone, 1 for the ID card,
        // 2 for the SMS login.
        assertEquals(userId, SharedPreferenceUtils.getInt(app, "userId"))
    }

    @Test
    fun companyPhoneAndPasswordWithAgreementAskedInTheDialog() {
        val login = openLogin()
        val form = login.fragmentView(PhonePassFrag::class.java)
        form.view<RadioButton>(R.id.company_rb).performClick()
        type(form.view(R.id.phone_et), "13800000004")
        type(form.view(R.id.pass_et), "123456")
        // The box starts unticked, so the login tap raises the agreement dialog instead of logging
        // in, and its agree button lets the login go on.
        assertFalse(login.view<CheckBox>(R.id.agree_ck).isChecked)
        form.view<View>(R.id.login_btn).performClick()
        settle(0.5)
        val dialog = dialogs(login).filterIsInstance<NotCheckAgreeDialog>().single()
        dialog.requireDialog().findViewById<View>(R.id.agree_btn)!!.performClick()
        awaitToast("登录成功")
        assertLoggedIn(login, 4)
    }

    @Test
    fun idCardNumberAndPassword() {
        val login = openLogin()
        // Switching tabs puts CardPassFrag in place; its field keeps the phone_et id but gets the
        // ID card hint.
        tapText(login, "身份证登录")
        val form = login.fragmentView(CardPassFrag::class.java)
        assertEquals("请输入身份证号", form.view<EditText>(R.id.phone_et).hint.toString())
        type(form.view(R.id.phone_et), "110101199003070011")
        type(form.view(R.id.pass_et), "123456")
        login.view<CheckBox>(R.id.agree_ck).performClick()
        form.view<View>(R.id.login_btn).performClick()
        awaitToast("登录成功")
        assertLoggedIn(login, 1)
    }

    @Test
    fun phoneAndSmsCode() {
        val login = openLogin()
        login.fragmentView(PhonePassFrag::class.java).view<View>(R.id.phone_code_btn).performClick()
        val screen = nextActivity() as LoginPhoneActivity
        type(screen.view(R.id.phone_et), "13800000002")
        screen.view<View>(R.id.code_rb).performClick()
        awaitToast("验证码已发送")
        type(screen.view(R.id.code_et), backend.smsCode("13800000002"))
        // The SMS screen has its own agreement box and login button, separate from the login
        // screen's.
        screen.view<CheckBox>(R.id.agree_ck).performClick()
        screen.view<View>(R.id.login_btn).performClick()
        awaitToast("登录成功")
        assertLoggedIn(screen, 2)
    }
}
