/*
 * Drives the authorization form through the screens in two ways, then checks what the backend
 * stored. The form for oneself is reached from the home screen's profile card tab. The form for
 * another member is reached from that member's profile. Both are filled through AuthJobTest's
 * helpers and submitted, and each test waits until the form activity finishes. The checks then
 * read the last row of the backend's auths table, plus its linked witnesses rows in the
 * public-good case.
 */
package com.brivitia.clubmemberpro.jobs.auth

import android.app.Activity
import android.view.ViewGroup
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.main.ContactFrag
import com.brivitia.clubmemberpro.ui.main.HomeFrag
import com.brivitia.clubmemberpro.ui.main.homefrag.HomeChildTwoFrag
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J22: give an authorization from a profile or to oneself, with photos (and witnesses for public good). */
class GiveAuthTest : AuthJobTest() {
    /** Home → profile card tab → 授权: the form for oneself (public good). */
    private fun selfAuthForm(main: MainActivity): Activity {
        // single() fails the test unless exactly one HomeFrag is attached, so this helper needs
        // the main screen to show the home tab after login.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFrag>().single()
        (home.requireView().findViewById<ViewGroup>(R.id.tab_layout).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // settle() lets the tab switch attach the card fragment before it is looked up.
        settle()
        val card = main.supportFragmentManager.fragments.filterIsInstance<HomeChildTwoFrag>().single()
        card.requireView().findViewById<android.view.View>(R.id.auth_tv).performClick()
        settle()
        // open(main) takes the activity that the tap started; its second value is the form itself.
        return open(main).second
    }

    @Test
    fun publicGoodAuthorizationWithWitnessesAndPhotosReachesTheServer() {
        val form = selfAuthForm(startAndLogin())
        // Opened for oneself, the form starts with the public-good choice checked.
        assertEquals(R.id.rb_special_forward, form.findViewById<android.widget.RadioGroup>(R.id.auth_rg).checkedRadioButtonId)
        tap(form, R.id.time_tv)
        // The start time is set one day back, and the end time keeps the picker's default.
        pickTime(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) })
        tap(form, R.id.end_time_tv)
        pickTime()
        type(form, R.id.event_detail_et, "社区义务清扫")
        type(form, R.id.address_et, "北京市海淀区")
        // Two photos, which the backend keeps as one comma-separated authImg.
        addPhotos(form, 2)
        // Each pick adds one witness, and the assertion below expects the witness rows in the
        // order of these picks.
        pickMember(form, R.id.search_btn, "李四")
        pickMember(form, R.id.search_btn, "星河科技有限公司")
        tap(form, R.id.commit_btn)
        // The app runs until the form finishes; only then are the backend's tables read.
        settleUntil { form.isFinishing }

        assertEquals("添加授权成功", ShadowToast.getTextOfLatestToast())
        val auth = backend.table("auths").map { it.asJsonObject }.last()
        // Type 3 is stored for public good, and userId 1 is the logged-in member who authorized
        // himself.
        assertEquals("3", auth.get("authType").asString)
        assertEquals(1, auth.get("userId").asInt)
        assertEquals("社区义务清扫", auth.get("authEvent").asString)
        val photos = auth.get("authImg").asString.split(",")
        assertEquals(2, photos.size)
        // Witness rows point to the authorization through its id.
        val witnesses = backend.table("witnesses").map { it.asJsonObject }.filter { it.get("authId").asInt == auth.get("id").asInt }
        assertEquals(listOf(2, 4), witnesses.map { it.get("userId").asInt })
    }

    @Test
    fun positiveAuthorizationFromAMembersProfileReachesTheServer() {
        val main = startAndLogin()
        main.findViewById<android.view.View>(R.id.contact_rb).performClick()
        settle()
        val contacts = main.supportFragmentManager.fragments.filterIsInstance<ContactFrag>().single()
        tapInRow(contacts.requireView().findViewById(R.id.message_view), "李四")
        val (_, profile) = open(main)
        tap(profile, R.id.person_shouquan_tv)
        val (_, form) = open(profile)
        // From a profile the form starts with the positive choice checked and shows the member's
        // name.
        assertEquals(R.id.rb_forward, form.findViewById<android.widget.RadioGroup>(R.id.auth_rg).checkedRadioButtonId)
        assertEquals("李四", form.findViewById<android.widget.TextView>(R.id.other_user_id_tv).text.toString())
        tap(form, R.id.time_tv)
        pickTime()
        type(form, R.id.event_detail_et, "帮忙搬运器材")
        type(form, R.id.address_et, "上海市徐汇区")
        addPhotos(form)
        tap(form, R.id.commit_btn)
        settleUntil { form.isFinishing }

        assertEquals("添加授权成功", ShadowToast.getTextOfLatestToast())
        val auth = backend.table("auths").map { it.asJsonObject }.last()
        // Expected: type 1, subject member 2 with vipId 10000002, created by the logged-in member
        // 1.
        assertEquals(listOf("1", "2", "10000002", "1", "帮忙搬运器材"),
            listOf("authType", "userId", "vipId", "createBy", "authEvent").map { auth.get(it).asString })
    }
}
