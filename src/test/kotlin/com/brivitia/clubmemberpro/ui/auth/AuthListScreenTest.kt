package com.brivitia.clubmemberpro.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseApplication
import com.brivitia.clubmemberpro.ui.auth.frag.HelpAuthListFrag
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.network.NetworkModule
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The authorisation list opened from a "协助授权" prompt (type "3") shows the witness requests; agreeing
 * to one goes to the server and the screen answers RESULT_OK, so the caller reloads its badges.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, sdk = [35])
class AuthListScreenTest {
    private lateinit var backend: BackendServer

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
    fun helpRequestIsAgreedFromTheSecondTab() {
        val app = RuntimeEnvironment.getApplication()
        val token = OkHttpClient().newCall(
            Request.Builder().url(backend.baseUrl() + "api/user/login").post(
                FormBody.Builder().add("account", "13800000001").add("password", "123456")
                    .add("loginType", "1").add("userType", "1").build()
            ).build()
        ).execute().use { JSONObject(it.body!!.string()).getJSONObject("data").getString("token") }
        SharedPreferenceUtils.saveString(app, "token", token)
        SharedPreferenceUtils.saveInt(app, "userId", 1)
        SharedPreferenceUtils.saveString(app, "vipId", "10000001")

        val controller = Robolectric.buildActivity(
            AuthListActivity::class.java, Intent(app, AuthListActivity::class.java).putExtra("type", "3")
        ).setup()
        val activity = controller.get()
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.auth_vp).currentItem)
        fun agree(): View? = activity.supportFragmentManager.fragments.filterIsInstance<HelpAuthListFrag>()
            .firstOrNull()?.view?.findViewById<View>(R.id.btn_ok)?.takeIf { it.isShown }
        idleUntil { agree() != null }
        agree()!!.performClick()
        idleUntil { shadowOf(activity).resultCode == Activity.RESULT_OK }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val witness = backend.table("witnesses").map { it.asJsonObject }.first { it.get("id").asInt == 1 }
        assertEquals("1", witness.get("state").asString)
    }
}
