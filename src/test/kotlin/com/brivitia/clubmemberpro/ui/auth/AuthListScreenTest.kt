/*
 * Logs in against the backend and stores token, userId and vipId. Opens AuthListActivity with type
 * "3" and expects it on the second page. It then waits for an agree button in HelpAuthListFrag,
 * taps the first one, and checks both the activity result and that witness 1 now has state "1" in
 * the backend.
 */
package com.brivitia.clubmemberpro.ui.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.ui.auth.frag.HelpAuthListFrag
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The authorisation list opened from a "协助授权" prompt (type "3") shows the witness requests; agreeing
 * to one goes to the server and the screen answers RESULT_OK, so the caller reloads its badges.
 */
class AuthListScreenTest : JobTest() {
    @Test
    fun helpRequestIsAgreedFromTheSecondTab() {
        val token = loginAt("13800000001").getString("token")
        SharedPreferenceUtils.saveString(app, "token", token)
        SharedPreferenceUtils.saveInt(app, "userId", 1)
        SharedPreferenceUtils.saveString(app, "vipId", "10000001")

        val controller = Robolectric.buildActivity(
            AuthListActivity::class.java, Intent(app, AuthListActivity::class.java).putExtra("type", "3")
        ).setup()
        val activity = controller.get()
        // Page index 1 is the second tab, chosen at creation by the type "3" extra.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.auth_vp).currentItem)
        fun agree(): View? = activity.supportFragmentManager.fragments.filterIsInstance<HelpAuthListFrag>()
            .firstOrNull()?.view?.findViewById<View>(R.id.btn_ok)?.takeIf { it.isShown }
        // agree() is looked up anew on each poll, so a button that appears once the list loads is
        // found; takeIf rejects one that exists but is hidden.
        assertTrue(settleUntil { agree() != null })
        agree()!!.performClick()
        assertTrue(settleUntil { shadowOf(activity).resultCode == Activity.RESULT_OK })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The tapped button belongs to witness 1, so the server must have changed that row.
        val witness = backend.table("witnesses").map { it.asJsonObject }.first { it.get("id").asInt == 1 }
        assertEquals("1", witness.get("state").asString)
    }
}
