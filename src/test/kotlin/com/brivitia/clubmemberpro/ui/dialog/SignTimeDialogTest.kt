package com.brivitia.clubmemberpro.ui.dialog

import android.os.Looper
import android.view.View
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.entry.UserInfoEntry
import com.brivitia.clubmemberpro.ui.flash.FlashActivity
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.google.gson.Gson
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The sign-in dialog is a Hilt fragment that the system recreates with its no-arg constructor
 * (e.g. on rotation): it comes back with the member data it was shown with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SignTimeDialogTest {

    @Test
    fun recreatedDialogKeepsTheMemberDataItWasShownWith() {
        SharedPreferenceUtils.saveBoolean(RuntimeEnvironment.getApplication(), "firstRead", true)
        val host = Robolectric.buildActivity(FlashActivity::class.java).setup()
        // A member (state "1") whose membership has run out.
        val entry = Gson().fromJson("""{"code":0,"inDays":0,"user":{"state":"1"}}""", UserInfoEntry::class.java)
        SignTimeDialog(host.get(), entry, {}, {}).show(host.get().supportFragmentManager, "SignTimeDialog")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        host.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val dialog = host.get().supportFragmentManager.findFragmentByTag("SignTimeDialog") as SignTimeDialog
        dialog.requireDialog().findViewById<View>(R.id.sign_btn)!!.performClick()
        // Without the entry it would answer "您不是会员，请先购买徽章".
        assertEquals("您会员已到期，请缴纳会员费", ShadowToast.getTextOfLatestToast())
    }
}
