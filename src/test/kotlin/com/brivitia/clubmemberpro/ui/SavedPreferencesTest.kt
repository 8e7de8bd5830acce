package com.brivitia.clubmemberpro.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import cn.jpush.android.api.JPushInterface
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseApplication
import com.brivitia.clubmemberpro.ui.login.LoginPhoneActivity
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.network.NetworkModule
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Preferences that other screens read are written by the screens that get the values: the user id at
 * login, and on the main screen the push id (read by friend requests), the sign-in windows from the
 * server config (read by the sign-in countdowns) and the refresh count of the home page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, sdk = [35])
class SavedPreferencesTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun tearDown() = backend.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun smsLoginSavesTheUserId() {
        val activity = Robolectric.buildActivity(LoginPhoneActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.phone_et).text = "13800000002"
        activity.findViewById<View>(R.id.code_rb).performClick()
        idleUntil { backend.smsCode("13800000002") != null }
        activity.findViewById<TextView>(R.id.code_et).text = backend.smsCode("13800000002")
        activity.findViewById<android.widget.CheckBox>(R.id.agree_ck).isChecked = true
        activity.findViewById<android.widget.RadioButton>(R.id.person_rb).isChecked = true
        activity.findViewById<View>(R.id.login_btn).performClick()
        idleUntil { SharedPreferenceUtils.getInt(app, "userId") != 0 }
        assertEquals(2, SharedPreferenceUtils.getInt(app, "userId"))
    }

    @Test
    fun mainScreenSavesPushIdSignInWindowsAndRefreshCount() {
        val login = OkHttpClient().newCall(
            Request.Builder().url(backend.baseUrl() + "api/user/login").post(
                FormBody.Builder().add("account", "13800000001").add("password", "123456")
                    .add("loginType", "1").add("userType", "1").build()
            ).build()
        ).execute().use { JSONObject(it.body!!.string()).getJSONObject("data") }
        SharedPreferenceUtils.saveString(app, "token", login.getString("token"))
        SharedPreferenceUtils.saveInt(app, "userId", 1)
        JPushInterface.init(app)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { SharedPreferenceUtils.getInt(app, "companyTime") != 0 && SharedPreferenceUtils.getInt(app, "personTime") != 0 }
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
