/*
 * Drives the authorization and complaint forms and checks each refusal through the latest toast or
 * a field's state. No test here completes a submit. Each test logs in, reaches a form through the
 * home card or a 我的 tile, then commits step by step. This makes each validation message appear in
 * the order the form checks its fields. Backend tables are read at the end, and one test edits a
 * backend row after the list has loaded.
 */
package com.brivitia.clubmemberpro.jobs.auth

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.main.HomeFrag
import com.brivitia.clubmemberpro.ui.main.homefrag.HomeChildTwoFrag
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules and error paths of J22–J29: empty fields and their messages, non-members refused, a refused request. */
class AuthRulesTest : AuthJobTest() {
    /**
     * Taps commit and compares the latest toast, so each call shows which check the form fails
     * first for the fields filled so far.
     */
    private fun commitSays(form: Activity, message: String) {
        tap(form, R.id.commit_btn)
        assertEquals(message, ShadowToast.getTextOfLatestToast())
    }

    /**
     * The first child of tab_layout is taken as the group that holds the tabs, so its child 1 is
     * the second tab. After that tap, HomeChildTwoFrag must be the single fragment of its type
     * before its auth_tv can be tapped.
     */
    private fun homeCardAuth(main: MainActivity) {
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFrag>().single()
        (home.requireView().findViewById<ViewGroup>(R.id.tab_layout).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        settle()
        main.supportFragmentManager.fragments.filterIsInstance<HomeChildTwoFrag>().single()
            .requireView().findViewById<View>(R.id.auth_tv).performClick()
        settle()
    }

    @Test
    fun publicGoodFormChecksEachFieldBeforeSending() {
        val main = startAndLogin()
        homeCardAuth(main)
        val (_, form) = open(main)
        commitSays(form, "请选择时间")
        // The start is one day back, so an end of now falls about 24 hours later, well past the
        // 4-hour minimum.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        tap(form, R.id.time_tv)
        pickTime(start)
        commitSays(form, "请输入事件")
        type(form, R.id.event_detail_et, "社区义务清扫")
        commitSays(form, "请输入地点")
        type(form, R.id.address_et, "北京市海淀区")
        commitSays(form, "请选择终止时间")
        tap(form, R.id.end_time_tv)
        // An end only 3 hours after the start is under the 4-hour minimum. The form toasts the
        // rule and leaves the end time unset, as the next commit shows.
        pickTime((start.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 3) })
        assertEquals("终止时间要在开始时间4小时后", ShadowToast.getTextOfLatestToast())
        commitSays(form, "请选择终止时间")
        tap(form, R.id.end_time_tv)
        pickTime()
        tap(form, R.id.time_tv)
        // The end is now about 24 hours after the old start. Moving the start to 2 hours ago
        // leaves the end only 2 hours later, so the form clears the end again.
        pickTime(Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -2) })
        commitSays(form, "请选择终止时间")
        tap(form, R.id.time_tv)
        pickTime(start)
        tap(form, R.id.end_time_tv)
        pickTime()
        commitSays(form, "请选择证信人")
        pickMember(form, R.id.search_btn, "李四")
        commitSays(form, "个人用户请选择至少2个证信人")
        // A personal user needs at least 2 witnesses. Picking the same member again is refused
        // with 已添加, so a different member becomes the second.
        pickMember(form, R.id.search_btn, "李四")
        assertEquals("已添加", ShadowToast.getTextOfLatestToast())
        pickMember(form, R.id.search_btn, "星河科技有限公司")
        commitSays(form, "请上传凭证")
        // Expects the auths table to still hold 2 rows after all these refused commits.
        assertEquals(2, backend.table("auths").size())
    }

    @Test
    fun counterpartFormClearsAnEndTimeUnderFourHoursAfterALaterStart() {
        val (_, list) = myTile(startAndLogin(), "授权")
        tap(list, R.id.trans_tv)
        val (_, form) = open(list)
        tap(form, R.id.rb_special_forward)
        tap(form, R.id.time_tv)
        pickTime(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) })
        tap(form, R.id.end_time_tv)
        pickTime()
        assertTrue(form.findViewById<TextView>(R.id.end_time_tv).text.isNotEmpty())
        tap(form, R.id.time_tv)
        // A start 2 hours ago puts the earlier end of now under the 4-hour minimum, so end_time_tv
        // is emptied.
        pickTime(Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -2) })
        assertEquals("", form.findViewById<TextView>(R.id.end_time_tv).text.toString())
    }

    @Test
    fun nonMemberIsRefused() {
        val main = startAndLogin("13800000003")
        homeCardAuth(main)
        assertEquals("您不是会员，不能给自己授权", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        val (_, list) = myTile(main, "授权")
        tap(list, R.id.trans_tv)
        val (_, form) = open(list)
        // The longer wait gives the form time to raise its non-member toast before the check.
        settle(1.5)
        assertEquals("非会员只能发起失信负向授权", ShadowToast.getTextOfLatestToast())
        tap(form, R.id.rb_forward)
        commitSays(form, "非会员只能发起失信负向授权")

        val (_, complaint) = myTile(main, "投诉")
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "您不是会员，不能发起投诉！" })
        commitSays(complaint, "请先开通会员")
    }

    @Test
    fun complaintFormChecksEachFieldAndRefusesANonMemberDefendant() {
        val (_, form) = myTile(startAndLogin(), "投诉")
        commitSays(form, "请选择投诉类型")
        tap(form, R.id.complain_type_tv)
        pickDic(form, "言语不当")
        commitSays(form, "请填写申诉事宜")
        type(form, R.id.complain_reason_et, "球场上恶意推搡")
        commitSays(form, "请选择被投诉人")
        tap(form, R.id.name_tv)
        val (_, search) = open(form)
        val field = search.findViewById<android.widget.EditText>(R.id.search_et)
        field.setText("王五")
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        settle()
        tapInRow(search.findViewById(R.id.friend_rv), "王五", R.id.add_btn)
        assertEquals("不能选择非会员用户", ShadowToast.getTextOfLatestToast())
        // The search closes without handing a result back, so the form still has no defendant when
        // a member is picked next.
        search.finish()
        pickMember(form, R.id.name_tv, "李四")
        commitSays(form, "请选择时间")
        tap(form, R.id.time_tv)
        pickTime()
        commitSays(form, "请上传凭证")
        assertEquals(1, backend.table("complaints").size())
    }

    @Test
    fun complaintAlreadyHandledIsRefusedByTheServer() {
        val (_, list) = myTile(startAndLogin(), "投诉记录")
        val rows = list.findViewById<RecyclerView>(R.id.complain_recycler)
        // The row is marked state 3 only after the list has loaded, so the list still offers its
        // buttons while the server sees the complaint as handled.
        backend.table("complaints").map { it.asJsonObject }.single { it.get("id").asInt == 1 }.addProperty("state", "3")
        tapInRow(rows, "聊天时言语不当", R.id.btn_decline)
        confirm()
        assertEquals("该投诉已处理", ShadowToast.getTextOfLatestToast())
        // After the refusal, btn_layout stays visible, whereas a successful give-up hides it.
        assertEquals(View.VISIBLE, rowWith(rows, "聊天时言语不当").findViewById<View>(R.id.btn_layout).visibility)
    }
}
