package com.brivitia.clubmemberpro.ui

import android.view.View
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.ui.login.LoginPhoneActivity
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * Preferences that other screens read are written by the screens that get the values: the user id at
 * login, and on the main screen the push id (read by friend requests), the sign-in windows from the
 * server config (read by the sign-in countdowns) and the refresh count of the home page.
 */
class SavedPreferencesTest : JobTest() {
    @Test
    fun smsLoginSavesTheUserId() {
        val activity = Robolectric.buildActivity(LoginPhoneActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.phone_et).text = "13800000002"
        activity.findViewById<View>(R.id.code_rb).performClick()
        assertTrue(settleUntil { backend.smsCode("13800000002") != null })
        activity.findViewById<TextView>(R.id.code_et).text = backend.smsCode("13800000002")
        activity.findViewById<android.widget.CheckBox>(R.id.agree_ck).isChecked = true
        activity.findViewById<android.widget.RadioButton>(R.id.person_rb).isChecked = true
        activity.findViewById<View>(R.id.login_btn).performClick()
        assertTrue(settleUntil { SharedPreferenceUtils.getInt(app, "userId") != 0 })
        assertEquals(2, SharedPreferenceUtils.getInt(app, "userId"))
    }

    @Test
    fun mainScreenSavesPushIdSignInWindowsAndRefreshCount() {
        val login = loginAt("13800000001")
        SharedPreferenceUtils.saveString(app, "token", login.getString("token"))
        SharedPreferenceUtils.saveInt(app, "userId", 1)
        JPushInterface.init(app)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(settleUntil { SharedPreferenceUtils.getInt(app, "companyTime") != 0 && SharedPreferenceUtils.getInt(app, "personTime") != 0 })
        assertEquals(12, SharedPreferenceUtils.getInt(app, "personTime"))
        assertEquals(24, SharedPreferenceUtils.getInt(app, "companyTime"))
        val pushId = SharedPreferenceUtils.getString(app, "pushId")
        assertTrue(pushId.isNotEmpty())
        assertEquals(JPushInterface.getRegistrationID(app), pushId)

        val refresh = activity.findViewById<TextView>(R.id.refresh_tv)
        refresh.performClick()
        assertEquals(1, SharedPreferenceUtils.getInt(app, "count"))
        assertEquals("1", refresh.text.toString())
    }
}
