/*
 * Resets a password through ForgetPassActivity, reached from the login form, taking the SMS code
 * straight from the backend. Then it logs in on the same form: the old password 123456 must fail
 * with no screen started, and the new one must open MainActivity. The reset screen must be
 * finishing before the form is used again.
 */
package com.brivitia.clubmemberpro.jobs.login

import android.view.View
import android.widget.CheckBox
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.login.ForgetPassActivity
import com.brivitia.clubmemberpro.ui.login.frag.PhonePassFrag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J3: a forgotten password reset with an SMS code; then the new password logs in and the old one is refused. */
class ForgetPassJobTest : LoginJobBase() {

    @Test
    fun resetWithSmsCodeThenOnlyTheNewPasswordLogsIn() {
        val login = openLogin()
        val form = login.fragmentView(PhonePassFrag::class.java)
        form.view<View>(R.id.forget_pass_tv).performClick()
        val reset = nextActivity() as ForgetPassActivity
        type(reset.view(R.id.phone_et), "13800000003")
        reset.view<View>(R.id.code_rb).performClick()
        awaitToast("发送成功")
        // backend.smsCode gives the code the backend issued for this phone, so no real SMS is
        // needed.
        type(reset.view(R.id.code_et), backend.smsCode("13800000003"))
        type(reset.view(R.id.new_pass_et), "abc789")
        type(reset.view(R.id.again_pass_et), "abc789")
        reset.view<View>(R.id.commit_btn).performClick()
        awaitToast("修改成功")
        settle(2.5)
        assertTrue(reset.isFinishing)

        // The agreement box is ticked once and stays ticked for both login attempts.
        login.view<CheckBox>(R.id.agree_ck).performClick()
        type(form.view(R.id.phone_et), "13800000003")
        type(form.view(R.id.pass_et), "123456")
        form.view<View>(R.id.login_btn).performClick()
        awaitToast("账号或密码错误")
        settle(2.5)
        // A refused login starts no activity.
        assertNull(shadowOf(app).nextStartedActivity)

        type(form.view(R.id.pass_et), "abc789")
        form.view<View>(R.id.login_btn).performClick()
        awaitToast("登录成功")
        settle(2.5)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
