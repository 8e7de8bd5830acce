/*
 * Covers the error paths on top of the shared login helpers. user(id) finds a users row by id. It
 * is used to change seed data before a screen opens and to prove afterwards that nothing was
 * saved. The personal form must stop at the first missing choice, keep the sex on cancel and save
 * without an avatar. The company form checks name and credit code first on the screen, then at the
 * backend. NFC intents are refused when they carry no message, a text record or an unmatched link,
 * while a user link stores the friend id. Pushes without a type reload nothing, and an opened push
 * starts the main screen.
 */
package com.brivitia.clubmemberpro.jobs.profile

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import cn.jpush.android.api.JPushInterface
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.myformation.CompanyFormationActivity
import com.brivitia.clubmemberpro.ui.myformation.MyFormationActivity
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules and error paths of the profile forms, NFC cards and pushes. */
class ProfileRulesTest : ProfileJobTest() {

    /**
     * single() makes a missing or duplicated id fail the test.
     */
    private fun user(id: Int): JsonObject = backend.table("users").map { it.asJsonObject }.single { it.get("id").asInt == id }

    /** Logs 张三 in and opens his profile form from the "My" tab. */
    private fun personalForm(): MyFormationActivity {
        val main = startAndLogin()
        myTab(main).requireView().findViewById<View>(R.id.info_tv).performClick()
        return nextActivity() as MyFormationActivity
    }

    @Test
    fun personalFormNamesTheFirstMissingChoiceAndSendsNothing() {
        // The school is removed before the form opens, so that choice is empty when the commit
        // runs.
        user(1).remove("academy")
        val form = personalForm()
        form.findViewById<TextView>(R.id.introduction_et).text = "改过的简介"
        form.findViewById<View>(R.id.commit_btn).performClick()
        settle()
        assertEquals("请选择院校", ShadowToast.getTextOfLatestToast())
        // The introduction still holds the seeded value, so the edit was never sent.
        assertEquals("热爱运动", user(1).get("about").asString)
    }

    @Test
    fun personalFormKeepsTheSexOnCancelAndSavesWithoutAnAvatar() {
        user(1).remove("avatar")
        val form = personalForm()
        form.findViewById<View>(R.id.sex_tv).performClick()
        settle(0.5)
        // Cancelling the menu must keep the earlier value.
        tapMenu("取消")
        assertEquals("男", form.findViewById<TextView>(R.id.sex_tv).text.toString())
        form.findViewById<View>(R.id.commit_btn).performClick()
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "修改成功" })
        assertEquals("男", user(1).get("sex").asString)
        // Saving without choosing a photo must not add an avatar.
        assertFalse(user(1).has("avatar"))
    }

    @Test
    fun companyFormChecksNameAndCreditCodeLocallyAndAtTheServer() {
        val main = startAndLoginCompany()
        myTab(main).requireView().findViewById<View>(R.id.info_tv).performClick()
        val form = nextActivity() as CompanyFormationActivity
        // Waits for loc_tv to fill, so the form has loaded before its fields change.
        settleUntil { form.findViewById<TextView>(R.id.loc_tv).text.isNotEmpty() }
        val name = form.findViewById<TextView>(R.id.name_et)
        val code = form.findViewById<TextView>(R.id.card_et)
        // Each commit waits for the expected toast and puts the last toast into the failure
        // message.
        fun commit(expected: String) {
            form.findViewById<View>(R.id.commit_btn).performClick()
            assertTrue("expected \"$expected\", got ${ShadowToast.getTextOfLatestToast()}",
                settleUntil { ShadowToast.getTextOfLatestToast() == expected })
        }

        name.text = ""
        commit("请输入企业名称")
        name.text = "星河新名称有限公司"
        code.text = "91350100M000100Y44"
        // This code is refused on the screen as invalid; the next one passes that check and is
        // refused by the backend as already registered.
        commit("请输入正确的信用代码")
        code.text = "91110108MA01ABCDEN"
        commit("该企业已注册")
        // After all three refusals the stored name and code are still the seeded ones.
        assertEquals(listOf("星河科技有限公司", "91350100M000100Y43"), listOf(user(4).get("userName").asString, user(4).get("userCode").asString))
    }

    private fun tag(main: MainActivity, vararg messages: NdefMessage) {
        val intent = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
        // With no messages the extra is left out entirely, which the screen reports as a card
        // without information.
        if (messages.isNotEmpty()) intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, messages)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent)
        settle(1.5)
    }

    @Test
    fun cardsThatAreNotMemberLinksAreRefusedAndAUserLinkChecksTheFriend() {
        val main = startAndLogin()
        tag(main)
        assertEquals("卡片没有信息", ShadowToast.getTextOfLatestToast())
        // A text record, a link without vipId and a non-numeric userId all end in the same rule
        // toast.
        tag(main, NdefMessage(NdefRecord.createTextRecord("en", "member 1024")))
        assertEquals("卡片不符合规则", ShadowToast.getTextOfLatestToast())
        tag(main, NdefMessage(NdefRecord.createUri("https://www.service.example/card?name=1024")))
        assertEquals("卡片不符合规则", ShadowToast.getTextOfLatestToast())
        // Reset so that the equal toast below must come from the new tag.
        ShadowToast.reset()
        tag(main, NdefMessage(NdefRecord.createUri("https://www.service.example/u?userId=abc")))
        assertEquals("卡片不符合规则", ShadowToast.getTextOfLatestToast())

        // A user link with a numeric id must store that id as the friend id.
        tag(main, NdefMessage(NdefRecord.createUri("https://www.service.example/u?userId=4")))
        settle()
        assertEquals("4", SharedPreferenceUtils.getString(app, "friendUserId"))
    }

    @Test
    fun pushWithoutATypeReloadsNothingAndAnOpenedPushReturnsToTheApp() {
        val main = startAndLogin("13800000002")
        val dot = main.findViewById<View>(R.id.new_message_iv_two)
        backend.table("friendRequests").add(JsonObject().apply {
            addProperty("id", 2); addProperty("sendUserId", 3); addProperty("receiveUserId", 2)
            addProperty("state", "0"); addProperty("sendTime", "2020-01-01 00:00:00")
        })
        // Neither a non-JSON extra nor JSON without "type" may reload the requests, so the dot
        // stays hidden.
        JPushInterface.deliver(app, JPushInterface.KIND_NOTIFICATION_ARRIVED, 1, "王五请求添加您为好友", "not json")
        JPushInterface.deliver(app, JPushInterface.KIND_NOTIFICATION_ARRIVED, 1, "王五请求添加您为好友", "{\"id\":7}")
        settle()
        assertEquals(View.GONE, dot.visibility)

        shadowOf(app).clearNextStartedActivities()
        // An opened notification, unlike an arrived one, must start the main screen.
        JPushInterface.deliver(app, JPushInterface.KIND_NOTIFICATION_OPENED, 1, "王五请求添加您为好友", "{\"type\":\"1\"}")
        settle(0.5)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
