/*
 * Covers the privacy dialog on a fresh FlashActivity. The two clickable links in its text open the
 * web screen on the agreement and privacy pages. Agree stores firstRead, registers the push SDK
 * and moves on to login, and the dialog survives a rotation. Disagree exits the process without
 * storing anything. Each test builds FlashActivity itself and settles so the dialog is showing
 * before it is looked up.
 */
package com.brivitia.clubmemberpro.jobs.login

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.dialog.PrivacyDialog
import com.brivitia.clubmemberpro.ui.flash.FlashActivity
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J1: the privacy dialog of the first run (its links, agree, disagree). FlashStartTest covers the routing. */
class FirstLaunchJobTest : LoginJobBase() {

    /**
     * single() fails if the dialog is missing or shown more than once, which the rotation test
     * relies on.
     */
    private fun privacyDialog(flash: FlashActivity) = dialogs(flash).filterIsInstance<PrivacyDialog>().single().requireDialog()

    @Test
    fun linksOpenTheAgreementAndPrivacyPagesThenAgreeStartsTheSdks() {
        val flash = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        settle(1.0)
        val text = privacyDialog(flash).findViewById<TextView>(R.id.privacy_tv)!!
        // Sorts the ClickableSpans by where they start in the text, so links[0] is the first link.
        val links = (text.text as Spanned).let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).sortedBy { s.getSpanStart(it) } }
        assertEquals(listOf("《用户协议》", "《隐私政策》"),
            links.map { (text.text as Spanned).run { subSequence(getSpanStart(it), getSpanEnd(it)).toString() } })
        links[0].onClick(text)
        // The agreement link must open page 4 and the privacy link page 2, each checked against
        // the backend's served heading.
        assertOpensPage("agree", "用户协议", 4)
        links[1].onClick(text)
        assertOpensPage("private", "隐私政策", 2)

        // Before agree the push SDK has no registration ID; it gets one only after agree.
        assertEquals("", JPushInterface.getRegistrationID(app))
        privacyDialog(flash).findViewById<View>(R.id.agree_btn)!!.performClick()
        assertTrue(SharedPreferenceUtils.getBoolean(app, "firstRead"))
        assertTrue(JPushInterface.getRegistrationID(app).isNotEmpty())
        // Waits out the delay before the login screen starts.
        settle(2.5)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun afterARotationOneDialogShowsAndAgreeStillGoesOn() {
        // rotate gives back the recreated activity, which must hold exactly one privacy dialog.
        val flash = rotate(Robolectric.buildActivity(FlashActivity::class.java).setup().get()) as FlashActivity
        privacyDialog(flash).findViewById<View>(R.id.agree_btn)!!.performClick()
        settle(2.5)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun disagreeLeavesTheApp() {
        val flash = Robolectric.buildActivity(FlashActivity::class.java).setup().get()
        settle(1.0)
        val exits = mutableListOf<Int>()
        val before = System.getSecurityManager()
        // exitProcess would end the test JVM: the exit is recorded and stopped here instead.
        System.setSecurityManager(object : SecurityManager() {
            // Both checkPermission overloads allow everything, so only the exit is stopped.
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) {
                exits += status
                throw SecurityException("exit $status")
            }
        })
        try {
            // runCatching swallows the SecurityException thrown from checkExit so the checks below
            // run; finally puts the previous manager back whatever happens.
            runCatching { privacyDialog(flash).findViewById<View>(R.id.disagree_btn)!!.performClick() }
        } finally {
            System.setSecurityManager(before)
        }
        // Exactly one exit was attempted, with status 0.
        assertEquals(listOf(0), exits)
        assertTrue(flash.isFinishing)
        assertFalse(SharedPreferenceUtils.getBoolean(app, "firstRead"))
        // Waiting past the splash delay shows that no screen is started after disagree.
        settle(3.0)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
