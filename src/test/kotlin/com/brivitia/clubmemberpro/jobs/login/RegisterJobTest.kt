/*
 * Registers a personal and a company account end to end through the three-step register screen,
 * then logs in with the new phone and password and expects the main screen. Each test opens the
 * screen from the login form's register menu and fills step one, a name and an ID number or credit
 * code that the server confirms. Step two holds profile fields picked from dialogs plus an
 * uploaded photo, and the shared phone step comes last. The new row is then read from the
 * backend's users table to check every field that was sent.
 */
package com.brivitia.clubmemberpro.jobs.login

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.ui.login.frag.PhonePassFrag
import com.brivitia.clubmemberpro.ui.register.RegisterCompanyActivity
import com.brivitia.clubmemberpro.ui.register.RegisterPersonActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J4 and J5: a personal and a company account registered in three steps, then logged in. */
class RegisterJobTest : LoginJobBase() {

    /**
     * The register link opens a menu of two entries; settle lets it show before the entry is
     * tapped, and the chosen screen is the next started activity.
     */
    private fun openRegister(login: LoginActivity, entry: String): Activity {
        login.fragmentView(PhonePassFrag::class.java).view<View>(R.id.register_tv).performClick()
        settle(1.0)
        tapMenu(entry)
        return nextActivity()!!
    }

    /** Step 3 on [screen]: phone, the SMS code, password, invite code, agreement; then the account is made. */
    private fun finishWithPhone(screen: Activity, phone: String, password: String) {
        val three = screen.view<View>(R.id.register_three_layout)
        type(three.view(R.id.phone_et), phone)
        three.view<View>(R.id.code_rb).performClick()
        awaitToast("获取验证码成功")
        // The SMS code exists on the backend only after the request succeeds, so it is read once
        // the success toast has appeared.
        type(three.view(R.id.code_et), backend.smsCode(phone))
        type(three.view(R.id.pwd_et), password)
        // This invite code is later found as regVipId on the new row.
        type(three.view(R.id.invite_et), "10000001")
        screen.view<CheckBox>(R.id.agree_ck).performClick()
        screen.view<View>(R.id.next_btn).performClick()
        awaitToast("注册成功")
        // The screen closes itself after success, and settle gives it time to do so.
        settle(2.5)
        assertTrue(screen.isFinishing)
    }

    /**
     * single() fails when the phone matches no row or several rows, so it also proves exactly one
     * account was created.
     */
    private fun newUser(phone: String): JsonObject =
        backend.table("users").map { it.asJsonObject }.single { it.get("phone")?.asString == phone }

    private fun logIn(login: LoginActivity, phone: String, password: String, company: Boolean) {
        val form = login.fragmentView(PhonePassFrag::class.java)
        // Company accounts log in through the company radio button, set before the form is filled.
        if (company) form.view<View>(R.id.company_rb).performClick()
        type(form.view(R.id.phone_et), phone)
        type(form.view(R.id.pass_et), password)
        // The agreement box is ticked on the login screen itself, so the agreement dialog does not
        // interrupt.
        login.view<CheckBox>(R.id.agree_ck).performClick()
        form.view<View>(R.id.login_btn).performClick()
        awaitToast("登录成功")
        settle(2.5)
        // A successful login starts MainActivity, read from Robolectric's queue of started
        // activities.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun personalAccountInThreeStepsThenLogsIn() {
        val login = openLogin()
        val screen = openRegister(login, "个人账号注册") as RegisterPersonActivity
        val one = screen.view<View>(R.id.register_one_layout)
        type(one.view(R.id.name_et), "赵六")
        type(one.view(R.id.card_et), "110108199205180037")
        screen.view<View>(R.id.next_btn).performClick()
        awaitToast("验证成功")

        val two = screen.view<View>(R.id.register_two_layout)
        assertTrue(two.isShown)
        pickPhoto(screen, two.view(R.id.add_iv))
        awaitToast("上传成功")
        two.view<View>(R.id.sex_tv).performClick()
        settle(1.0)
        tapMenu("女")
        type(two.view(R.id.school_tv), "北京大学")
        // Each pickDictionary call chooses the entry at the given index and returns its label. The
        // indices 1, 0, 2 and 1 give 本科, 互联网, 销售 and 自由职业, checked below against what the row
        // stores.
        val education = pickDictionary(screen, two.view(R.id.education_level_tv), 1)
        val business = pickDictionary(screen, two.view(R.id.business_tv), 0)
        val workType = pickDictionary(screen, two.view(R.id.work_type_tv), 2)
        val state = pickDictionary(screen, two.view(R.id.status_tv), 1)
        // pickArea fills the location, which is stored as 北京市北京市.
        pickArea(two.view(R.id.loc_tv))
        screen.view<View>(R.id.next_btn).performClick()
        settle(0.5)
        finishWithPhone(screen, "13900000009", "pass888")

        val user = newUser("13900000009")
        assertEquals("赵六", user.get("userName").asString)
        assertEquals("110108199205180037", user.get("userCode").asString)
        // userType is 1 for a personal account and 2 for a company one.
        assertEquals("1", user.get("userType").asString)
        assertEquals(listOf("女", "北京大学", "本科", "互联网", "销售", "自由职业", "北京市北京市", "10000001"),
            listOf("sex", "academy", "education", "industry", "workType", "currentState", "area", "regVipId").map { user.get(it).asString })
        assertEquals(listOf(education, business, workType, state), listOf("本科", "互联网", "销售", "自由职业"))
        val avatar = user.get("avatar").asString
        // The uploaded photo is stored as a server URL under profile/upload/ ending in .png; the
        // assertion message shows the value on failure.
        assertTrue(avatar, avatar.startsWith(backend.baseUrl() + "profile/upload/") && avatar.endsWith(".png"))

        logIn(login, "13900000009", "pass888", company = false)
    }

    @Test
    fun companyAccountInThreeStepsThenLogsIn() {
        val login = openLogin()
        val screen = openRegister(login, "企业账号注册") as RegisterCompanyActivity
        val one = screen.view<View>(R.id.register_one_layout)
        type(one.view(R.id.name_et), "晨光文化有限公司")
        type(one.view(R.id.card_et), "91110000MA01AAAA0W")
        screen.view<View>(R.id.next_btn).performClick()
        awaitToast("认证成功")

        val two = screen.view<View>(R.id.register_two_layout)
        pickArea(two.view(R.id.loc_tv))
        // Here index 2 gives 教育, and index 1 of the status list gives 筹建中 where the personal
        // screen got 自由职业, so the two screens load different status lists.
        pickDictionary(screen, two.view(R.id.business_tv), 2)
        type(two.view(R.id.money_et), "500")
        pickDictionary(screen, two.view(R.id.status_tv), 1)
        type(two.view(R.id.introduction_et), "文化传播")
        pickPhoto(screen, two.view(R.id.add_iv))
        awaitToast("上传成功")
        screen.view<View>(R.id.next_btn).performClick()
        settle(0.5)
        finishWithPhone(screen, "13900000010", "firm666")

        val company = newUser("13900000010")
        assertEquals(listOf("晨光文化有限公司", "91110000MA01AAAA0W", "2", "北京市北京市", "教育", "500", "筹建中", "文化传播"),
            listOf("userName", "userCode", "userType", "area", "industry", "capital", "currentState", "about").map { company.get(it).asString })
        // Only the URL prefix is checked for the company photo.
        assertTrue(company.get("avatar").asString.startsWith(backend.baseUrl()))

        logIn(login, "13900000010", "firm666", company = true)
    }
}
