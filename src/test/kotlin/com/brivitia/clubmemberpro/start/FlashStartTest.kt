package com.brivitia.clubmemberpro.start

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseApplication
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.flash.FlashActivity
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.ui.login.frag.PhonePassFrag
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app's start as the manifest declares it: BaseApplication (Hilt's singleton component) and
 * the launcher FlashActivity, which asks for privacy consent on the first run and then opens the
 * login screen, whose Hilt fragments get their models from Hilt's ViewModel factory; with a saved
 * auto-login it opens the main screen instead.
 */
class FlashStartTest : JobTest() {
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun firstRunAsksForConsentThenOpensLoginWithInjectedScreens() {
        assertTrue(app is BaseApplication)
        val flash = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        idleFor(1)
        val privacy = flash.supportFragmentManager.findFragmentByTag("privacyDialog") as DialogFragment
        assertTrue(privacy.requireDialog().isShowing)
        assertNull(shadowOf(app).nextStartedActivity)

        privacy.requireDialog().findViewById<View>(R.id.agree_btn)!!.performClick()
        assertTrue(SharedPreferenceUtils.getBoolean(app, "firstRead"))
        idleFor(2)
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(flash.isFinishing)

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        idleFor(1)
        val phonePass = login.supportFragmentManager.fragments.filterIsInstance<PhonePassFrag>().single()
        assertTrue(phonePass.isResumed)
        assertTrue(phonePass.requireView().findViewById<View>(R.id.login_btn)!!.isShown)
        // The fragment's `by viewModels()` goes through this factory: Hilt's, which builds the model.
        assertNotNull(ViewModelProvider(phonePass)[CommonModel::class.java])
    }

    @Test
    fun savedAutoLoginOpensMainWithoutAsking() {
        SharedPreferenceUtils.saveBoolean(app, "firstRead", true)
        SharedPreferenceUtils.saveBoolean(app, "autoLogin", true)
        val flash = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        idleFor(1)
        assertNull(flash.supportFragmentManager.findFragmentByTag("privacyDialog"))
        idleFor(2)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
