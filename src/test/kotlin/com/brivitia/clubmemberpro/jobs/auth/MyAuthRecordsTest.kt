/*
 * Opens the 授权 tile of the personal tab and works through the authorization list. On the first tab
 * a negative authorization is appealed or accepted, on the 协助授权 tab a witness request is refused,
 * and detail screens are read from both. The @Before seeds two negative authorizations of member
 * 1. The row with id 3 is still open; the row with id 4 carries a rejected appeal. The tests also
 * read an authorization with id 2 and a witness row with id 1 that are already in the backend, and
 * check both the rows changed and what the screens show afterwards.
 */
package com.brivitia.clubmemberpro.jobs.auth

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.auth.frag.AuthListFrag
import com.brivitia.clubmemberpro.ui.auth.frag.HelpAuthListFrag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * 我的 → 授权: J24 my records (appeal a negative authorization, or accept it), J25 witness requests,
 * J26 the detail of an authorization.
 */
class MyAuthRecordsTest : AuthJobTest() {
    /** Two negative authorizations of 张三: one still open, one whose appeal was rejected. */
    @Before
    fun negativeAuthorizations() {
        // appealState 0 with an empty appealResult keeps this row open, so its list row has both
        // the appeal and decline buttons. authDate is createTime with its last three characters
        // dropped.
        add("auths", "id" to 3, "authType" to "2", "userId" to 1, "vipId" to "10000001", "authDate" to ago(3).dropLast(3),
            "address" to "北京市朝阳区", "authImg" to "~/profile/seed/proof4.png", "authEvent" to "借款逾期未还", "userState" to "1",
            "createBy" to "2", "createTime" to ago(3), "state" to "0", "appealState" to "0", "appealResult" to "")
        // appealState 4 with a result text; the detail test expects that text, creator member 4,
        // and two photos from the comma-separated authImg.
        add("auths", "id" to 4, "authType" to "2", "userId" to 1, "vipId" to "10000001", "authDate" to ago(4).dropLast(3),
            "address" to "福建省福州市", "authImg" to "~/profile/seed/proof5.png,~/profile/seed/proof6.png", "authEvent" to "合同约定未履行",
            "userState" to "1", "createBy" to "4", "createTime" to ago(4), "state" to "0", "appealState" to "4", "appealResult" to "证据不足，维持原授权")
    }

    /** Taps the tab 协助授权 and waits until its page has settled; its list. */
    private fun helpTab(list: Activity): RecyclerView {
        // tapText picks the tab by its label rather than its index.
        tapText(list.findViewById(R.id.tab_layout), "协助授权")
        val pages = list.findViewById<ViewPager2>(R.id.auth_vp)
        // The pager must be on page 1 and idle, so the page's fragment and list are in place
        // before the list is looked up.
        settleUntil { pages.currentItem == 1 && pages.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        return listOf<HelpAuthListFrag>(list, R.id.auth_recycler)
    }

    /**
     * single() fails unless exactly one row has the id, so each lookup also checks that no
     * duplicate was stored.
     */
    private fun auth(id: Int) = backend.table("auths").map { it.asJsonObject }.single { it.get("id").asInt == id }

    @Test
    fun negativeAuthorizationIsAppealedWithTextAndPhotos() {
        val (_, list) = myTile(startAndLogin(), "授权")
        val rows = listOf<AuthListFrag>(list, R.id.auth_recycler)
        // The appeal button on the open row starts the appeal form.
        tapInRow(rows, "借款逾期未还", R.id.btn_ok)
        val (request, form) = open(list)
        tap(form, R.id.complain_type_tv)
        pickDic(form, "事实不符")
        type(form, R.id.complain_reason_et, "借款已于上周还清")
        addPhotos(form, 2)
        tap(form, R.id.commit_btn)
        settleUntil { form.isFinishing }
        // The form's result goes back to the list before the list itself is checked.
        back(list, request, form)

        // Appealing moves appealState of row 3 from 0 to 2 and stores exactly one appeal row.
        assertEquals("2", auth(3).get("appealState").asString)
        val appeal = backend.table("authAppeals").map { it.asJsonObject }.single()
        assertEquals(listOf("3", "事实不符", "借款已于上周还清"), listOf("authId", "appealType", "remark").map { appeal.get(it).asString })
        assertEquals(2, appeal.get("evidenceImg").asString.split(",").size)
        // The list refreshes later, and settleUntil returns whether 申诉中 appeared in time.
        assertTrue(settleUntil { "申诉中" in texts(rows) })
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
    }

    @Test
    fun negativeAuthorizationIsAccepted() {
        val (_, list) = myTile(startAndLogin(), "授权")
        val rows = listOf<AuthListFrag>(list, R.id.auth_recycler)
        tapInRow(rows, "借款逾期未还", R.id.btn_decline)
        // Declining asks for confirmation; once confirmed, appealState of row 3 becomes 1.
        confirm()
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertEquals("1", auth(3).get("appealState").asString)
        val row = texts(rowWith(rows, "借款逾期未还"))
        // texts() gives whole labels, so the check means 放弃申诉 is shown and no label reads exactly
        // 申诉.
        assertTrue("放弃申诉" in row && "申诉" !in row)
    }

    @Test
    fun witnessRequestIsRefused() {
        val (_, list) = myTile(startAndLogin(), "授权")
        val rows = helpTab(list)
        // Refusing sets state 2 on witness row 1 and on authorization 2, and hides the row's
        // buttons.
        tapInRow(rows, "公益植树活动", R.id.btn_decline)
        confirm()
        val witness = backend.table("witnesses").map { it.asJsonObject }.single { it.get("id").asInt == 1 }
        assertEquals("2", witness.get("state").asString)
        assertEquals("2", auth(2).get("state").asString)
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.btn_layout).visibility)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
    }

    @Test
    fun detailShowsTheEventPhotosAppealAndWitnesses() {
        val (_, list) = myTile(startAndLogin(), "授权")
        tapInRow(listOf<AuthListFrag>(list, R.id.auth_recycler), "合同约定未履行")
        val (_, negative) = open(list)
        // Waits for the detail to load before its fields are read.
        settleUntil { negative.findViewById<TextView>(R.id.auth_detail_tv).text.toString() == "合同约定未履行" }
        // Expected labels: the creator (member 4), the subject, the type, the appeal result and
        // the event.
        assertEquals(listOf("星河科技有限公司", "张三", "失信负向授权", "证据不足，维持原授权", "合同约定未履行"),
            listOf(R.id.auth_create_tv, R.id.auth_id_tv, R.id.auth_type_tv, R.id.auth_result_tv, R.id.auth_detail_tv)
                .map { negative.findViewById<TextView>(it).text.toString() })
        // Two photos, one for each comma-separated path of row 4.
        assertEquals(2, negative.findViewById<RecyclerView>(R.id.auth_photo_recycler).adapter!!.itemCount)

        // The witness request opens a public-good detail, which shows the special section and
        // hides the negative one.
        tapInRow(helpTab(list), "公益植树活动")
        val (_, special) = open(list)
        assertTrue(settleUntil { special.findViewById<View>(R.id.special_layout).visibility == View.VISIBLE })
        assertEquals(View.GONE, special.findViewById<View>(R.id.negative_layout).visibility)
        // 张三 is a witness, not the subject: only his own witness row shows, still to be answered.
        assertEquals(listOf("张三", "待处理"), texts(special.findViewById<View>(R.id.auth_person_recycler)).filter { it == "张三" || it.startsWith("待") || it.startsWith("已") })
    }
}
