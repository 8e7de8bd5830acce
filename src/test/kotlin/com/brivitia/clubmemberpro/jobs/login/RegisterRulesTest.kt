/*
 * Walks the register screen through its refusals: each missing field of each step, an ID number or
 * credit code the app rejects, ones the server reports as already used, going back a step, pickers
 * lost at a rotation, and a phone already in use. Toasts read with toast() come from checks in the
 * app with no request, while awaitToast() waits for a server reply. Each test follows the screen's
 * order of checks, filling only the fields needed to reach the next error.
 */
package com.brivitia.clubmemberpro.jobs.login

import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.login.frag.PhonePassFrag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules and error paths of J4/J5: each step's required fields, the checks of the ID and credit code, going back, a taken phone. */
class RegisterRulesTest : LoginJobBase() {

    private fun openRegister(entry: String): FragmentActivity {
        val login = openLogin()
        login.fragmentView(PhonePassFrag::class.java).view<View>(R.id.register_tv).performClick()
        settle(1.0)
        tapMenu(entry)
        return nextActivity() as FragmentActivity
    }

    @Test
    fun personalStepsCheckTheirFieldsAndTheIdCard() {
        val screen = openRegister("个人账号注册")
        val one = screen.view<View>(R.id.register_one_layout)
        val two = screen.view<View>(R.id.register_two_layout)
        val next = screen.view<View>(R.id.next_btn)
        next.performClick()
        assertEquals("请输入姓名", toast())
        type(one.view(R.id.name_et), "赵六")
        next.performClick()
        assertEquals("请输入身份证号", toast())
        // This number differs from the accepted one only in its last character and is refused. The
        // next one is well formed but already registered, so the server refuses it and step one
        // stays shown.
        type(one.view(R.id.card_et), "110108199205180036")
        next.performClick()
        awaitToast("身份证号码不正确")
        type(one.view(R.id.card_et), "110101199003070011")
        next.performClick()
        awaitToast("该身份证已注册")
        assertTrue(one.isShown)

        type(one.view(R.id.card_et), "110108199205180037")
        next.performClick()
        awaitToast("验证成功")
        // Step two is now shown, and tapping next without a photo is refused first.
        next.performClick()
        assertEquals("请上传个人照片", toast())
        assertTrue(two.isShown)
        // last_btn goes back to step one and is hidden there, since there is no earlier step.
        screen.view<View>(R.id.last_btn).performClick()
        assertTrue(one.isShown)
        assertFalse(two.isShown)
        assertEquals(View.GONE, screen.view<View>(R.id.last_btn).visibility)
    }

    @Test
    fun pickersShownAtARotationCloseAndOpenAgain() {
        var screen = openRegister("企业账号注册")
        // Each picker is opened and then the activity is rotated. rotate returns a new instance,
        // so screen is reassigned, and the open dialog must not survive.
        for (field in listOf(R.id.loc_tv, R.id.business_tv)) {
            screen.view<View>(field).performClick()
            settle(0.5)
            screen = rotate(screen) as FragmentActivity
            assertTrue(dialogs(screen).isEmpty())
        }
        // Both pickers still work on the rotated screen and write their choice into the field.
        pickArea(screen.view(R.id.loc_tv))
        assertEquals("北京市北京市", screen.view<TextView>(R.id.loc_tv).text.toString())
        assertEquals(pickDictionary(screen, screen.view(R.id.business_tv), 0), screen.view<TextView>(R.id.business_tv).text.toString())
    }

    @Test
    fun companyCodeIsCheckedByTheAppThenByTheServer() {
        val screen = openRegister("企业账号注册")
        val one = screen.view<View>(R.id.register_one_layout)
        val next = screen.view<View>(R.id.next_btn)
        type(one.view(R.id.name_et), "晨光文化有限公司")
        next.performClick()
        assertEquals("请输入信用代码", toast())
        // These three codes are too short, wrong in the last character, and otherwise wrong; each
        // is refused at once with no request.
        for (wrong in listOf("91110000MA01AAAA0", "91110000MA01AAAA0X", "91320100MA1XYZ7K2Q")) {
            type(one.view(R.id.card_et), wrong)
            next.performClick()
            assertEquals("请输入正确的信用代码", toast())
        }
        // A well-formed code already held by a company is refused by the server.
        type(one.view(R.id.card_et), "91350100M000100Y43")
        next.performClick()
        awaitToast("该企业已注册")
        assertTrue(one.isShown)

        type(one.view(R.id.card_et), "91110000MA01AAAA0W")
        next.performClick()
        awaitToast("认证成功")
        val two = screen.view<View>(R.id.register_two_layout)
        pickArea(two.view(R.id.loc_tv))
        assertEquals("北京市北京市", two.view<TextView>(R.id.loc_tv).text.toString())
        // After the area, step two asks for industry, capital and status in that order.
        next.performClick()
        assertEquals("请选择行业", toast())
        pickDictionary(screen, two.view(R.id.business_tv), 0)
        next.performClick()
        assertEquals("请输入注册资本", toast())
        type(two.view(R.id.money_et), "100")
        next.performClick()
        assertEquals("请选择状态", toast())
        pickDictionary(screen, two.view(R.id.status_tv), 0)
        next.performClick()
        val three = screen.view<View>(R.id.register_three_layout)
        assertTrue(three.isShown)
        next.performClick()
        assertEquals("请输入手机号", toast())
        type(three.view(R.id.phone_et), "13800000004")
        next.performClick()
        assertEquals("请输入验证码", toast())
        three.view<View>(R.id.code_rb).performClick()
        awaitToast("获取验证码成功")
        type(three.view(R.id.code_et), backend.smsCode("13800000004"))
        type(three.view(R.id.pwd_et), "firm666")
        screen.view<View>(R.id.agree_ck).performClick()
        next.performClick()
        awaitToast("该手机号已注册")
        settle(2.5)
        assertFalse(screen.isFinishing)
        // The users table keeps its five rows, so the taken phone created nothing.
        assertEquals(5, backend.table("users").size())
    }
}
