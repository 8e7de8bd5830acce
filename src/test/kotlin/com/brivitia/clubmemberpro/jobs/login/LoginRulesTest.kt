/*
 * Drives the login screens through their refusals and checks that none of them ends in a login. An
 * empty field is named by an immediate toast, and a declined or rotated-away agreement dialog
 * stops the request. A wrong SMS code or a bad password reset leaves the screen open and the data
 * unchanged. Each test starts from openLogin() of LoginJobBase and reads its results from toasts,
 * the backend's tables, Robolectric's queue of started activities and saved preferences.
 */
package com.brivitia.clubmemberpro.jobs.login

import android.view.View
import android.widget.CheckBox
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.dialog.NotCheckAgreeDialog
import com.brivitia.clubmemberpro.ui.login.ForgetPassActivity
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.ui.login.LoginPhoneActivity
import com.brivitia.clubmemberpro.ui.login.frag.CardPassFrag
import com.brivitia.clubmemberpro.ui.login.frag.PhonePassFrag
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Rules and error paths of J2/J3: empty fields, the declined agreement, a wrong SMS code, mismatched passwords. */
class LoginRulesTest : LoginJobBase() {

    @Test
    fun emptyFieldsAndDeclinedAgreementSendNoLogin() {
        val login = openLogin()
        val form = login.fragmentView(PhonePassFrag::class.java)
        // The phone is checked before the password, and the toast names the first missing field.
        // It is read at once with toast() because no request is made.
        form.view<View>(R.id.login_btn).performClick()
        assertEquals("请输入手机号", toast())
        type(form.view(R.id.phone_et), "13800000001")
        form.view<View>(R.id.login_btn).performClick()
        assertEquals("请输入密码", toast())

        type(form.view(R.id.pass_et), "123456")
        form.view<View>(R.id.login_btn).performClick()
        // settle(0.5) lets the agreement dialog appear: agree_ck was never ticked, so the login
        // asks first.
        settle(0.5)
        dialogs(login).filterIsInstance<NotCheckAgreeDialog>().single().requireDialog()
            .findViewById<View>(R.id.disagree_btn)!!.performClick()
        // After declining, three seconds pass so that any late login would have started an
        // activity or set autoLogin; neither may happen.
        settle(3.0)
        assertTrue(dialogs(login).isEmpty())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(SharedPreferenceUtils.getBoolean(app, "autoLogin"))

        // The ID-card tab has its own form, which checks its own required field.
        tapText(login, "身份证登录")
        login.fragmentView(CardPassFrag::class.java).view<View>(R.id.login_btn).performClick()
        assertEquals("请输入身份证号", toast())
    }

    @Test
    fun agreementDialogShownAtARotationClosesAndTheLoginAsksAgain() {
        // The dialog is opened on the first instance, then the activity is rotated. The new
        // LoginActivity shows no dialog, yet the typed fields survive: a second tap asks again,
        // and agreeing logs in.
        val login = rotate(openLogin().also { shown ->
            type(shown.fragmentView(PhonePassFrag::class.java).view(R.id.phone_et), "13800000001")
            type(shown.fragmentView(PhonePassFrag::class.java).view(R.id.pass_et), "123456")
            shown.fragmentView(PhonePassFrag::class.java).view<View>(R.id.login_btn).performClick()
            settle(0.5)
        }) as LoginActivity
        assertTrue(dialogs(login).isEmpty())
        login.fragmentView(PhonePassFrag::class.java).view<View>(R.id.login_btn).performClick()
        settle(0.5)
        dialogs(login).filterIsInstance<NotCheckAgreeDialog>().single().requireDialog()
            .findViewById<View>(R.id.agree_btn)!!.performClick()
        awaitToast("登录成功")
    }

    @Test
    fun wrongSmsCodeIsRefusedAndNoLoginFollows() {
        val login = openLogin()
        // Asking for a code with no phone is refused before any request.
        login.fragmentView(PhonePassFrag::class.java).view<View>(R.id.phone_code_btn).performClick()
        val screen = nextActivity() as LoginPhoneActivity
        screen.view<View>(R.id.code_rb).performClick()
        assertEquals("请输入手机号", toast())
        type(screen.view(R.id.phone_et), "13800000001")
        screen.view<View>(R.id.login_btn).performClick()
        assertEquals("请输入验证码", toast())
        screen.view<View>(R.id.code_rb).performClick()
        awaitToast("验证码已发送")
        val code = backend.smsCode("13800000001")
        // Picks a code that surely differs from the one the backend issued: if it issued 000000
        // the test types 111111, otherwise 000000.
        type(screen.view(R.id.code_et), if (code == "000000") "111111" else "000000")
        screen.view<CheckBox>(R.id.agree_ck).performClick()
        screen.view<View>(R.id.login_btn).performClick()
        awaitToast("验证码错误")
        // settle(2.5) outlasts any delayed navigation; the screen must stay open and nothing may
        // be started.
        settle(2.5)
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun resetNeedsMatchingPasswordsAndTheRightCode() {
        val login = openLogin()
        login.fragmentView(PhonePassFrag::class.java).view<View>(R.id.forget_pass_tv).performClick()
        val reset = nextActivity() as ForgetPassActivity
        // Kept as a lambda so that the row is read again after the reset attempt.
        val password = { backend.table("users")[0].asJsonObject.get("password").asString }
        val before = password()
        val commit = reset.view<View>(R.id.commit_btn)
        commit.performClick()
        assertEquals("请输入手机号", toast())
        type(reset.view(R.id.phone_et), "13800000001")
        // The code is typed early. The toasts that follow show the order of the local checks:
        // phone, new password, confirmation, then whether the two match.
        type(reset.view(R.id.code_et), "123456")
        commit.performClick()
        assertEquals("请输入新密码", toast())
        type(reset.view(R.id.new_pass_et), "abc789")
        commit.performClick()
        assertEquals("请输入确认密码", toast())
        type(reset.view(R.id.again_pass_et), "abc780")
        commit.performClick()
        assertEquals("两次密码不一致", toast())

        // With matching passwords the request reaches the backend, which rejects the made-up code,
        // so the stored password must stay as before.
        type(reset.view(R.id.again_pass_et), "abc789")
        commit.performClick()
        awaitToast("验证码错误")
        settle(2.5)
        assertFalse(reset.isFinishing)
        assertEquals(before, password())
    }
}
