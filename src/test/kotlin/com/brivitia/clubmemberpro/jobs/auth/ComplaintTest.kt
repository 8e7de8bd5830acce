/*
 * Runs the complaint flows against seeded backend rows: filing a new complaint, appealing one,
 * giving one up and reading a finished one's detail. The seeding adds complaints 2 and 3 and one
 * appeal on top of what the backend already holds. List tests find rows by their remark text, then
 * read the tables back through the complaint helper or the last appended row.
 */
package com.brivitia.clubmemberpro.jobs.auth

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 我的 → 投诉 (J27 file a complaint) and 投诉记录 (J28 appeal or give up, J29 the detail). */
class ComplaintTest : AuthJobTest() {
    /** A second open complaint against 张三, and one of 张三's whose appeal was rejected. */
    @Before
    fun complaints() {
        // State 0 with defendant 1 makes this the open complaint that the appeal test finds by its
        // remark.
        add("complaints", "id" to 2, "createBy" to 4, "defendant" to 1, "complaintType" to "事实不符", "remark" to "未按约定交付货物",
            "evidence" to "~/profile/seed/proof7.png", "complaintDate" to ago(2), "createTime" to ago(2), "state" to "0", "appealResult" to "", "authval" to 0)
        // The evidence holds two comma-separated URLs, which the detail screen lists as 2 photos.
        add("complaints", "id" to 3, "createBy" to 1, "defendant" to 2, "complaintType" to "言语不当", "remark" to "群聊中辱骂他人",
            "evidence" to "~/profile/seed/proof8.png,~/profile/seed/proof9.png", "complaintDate" to ago(5), "createTime" to ago(5),
            "state" to "4", "appealResult" to "申诉驳回，投诉成立", "authval" to 0)
        // complaintId 3 ties this appeal to complaint 3, so that complaint's detail shows the
        // appeal's type and remark.
        add("appeals", "id" to 1, "complaintId" to 3, "userId" to 2, "userVipId" to "10000002", "appealType" to "事实不符",
            "remark" to "当时只是开玩笑", "evidenceImg" to "~/profile/seed/proof10.png", "authval" to 0, "state" to "1", "createTime" to ago(4))
    }

    /**
     * single fails the test unless exactly one row has this id.
     */
    private fun complaint(id: Int) = backend.table("complaints").map { it.asJsonObject }.single { it.get("id").asInt == id }

    @Test
    fun complaintAgainstAMemberWithTextAndPhotosReachesTheServer() {
        val (_, form) = myTile(startAndLogin(), "投诉")
        tap(form, R.id.complain_type_tv)
        pickDic(form, "言语不当")
        pickMember(form, R.id.name_tv, "李四")
        tap(form, R.id.time_tv)
        pickTime()
        type(form, R.id.complain_reason_et, "球场上恶意推搡")
        addPhotos(form, 2)
        tap(form, R.id.commit_btn)
        settleUntil { form.isFinishing }

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        val row = backend.table("complaints").map { it.asJsonObject }.last()
        assertEquals(listOf("1", "2", "言语不当", "球场上恶意推搡"),
            listOf("createBy", "defendant", "complaintType", "remark").map { row.get(it).asString })
        // Evidence URLs are joined with commas, so 2 added photos split into 2 parts.
        assertEquals(2, row.get("evidence").asString.split(",").size)
    }

    @Test
    fun complaintIsAppealedOnTheAppealScreen() {
        val (_, list) = myTile(startAndLogin(), "投诉记录")
        val rows = list.findViewById<RecyclerView>(R.id.complain_recycler)
        tapInRow(rows, "未按约定交付货物", R.id.btn_ok)
        val (request, form) = open(list)
        assertEquals("申诉", form.findViewById<TextView>(R.id.title_tv).text.toString())
        tap(form, R.id.complain_type_tv)
        pickDic(form, "事实不符")
        type(form, R.id.complain_reason_et, "货物已按期发出")
        addPhotos(form)
        tap(form, R.id.commit_btn)
        settleUntil { form.isFinishing }
        back(list, request, form)

        // The appeal moves complaint 2 from state 0 to state 2, and its list row then shows 申诉中.
        assertEquals("2", complaint(2).get("state").asString)
        val appeal = backend.table("appeals").map { it.asJsonObject }.last()
        assertEquals(listOf("2", "事实不符", "货物已按期发出"), listOf("complaintId", "appealType", "remark").map { appeal.get(it).asString })
        assertTrue(appeal.get("evidenceImg").asString.contains("profile/upload/"))
        assertTrue(settleUntil { "申诉中" in texts(rowWith(rows, "未按约定交付货物")) })
        // Expects the list screen to have set RESULT_OK for its own caller.
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
    }

    @Test
    fun complaintIsGivenUp() {
        val (_, list) = myTile(startAndLogin(), "投诉记录")
        val rows = list.findViewById<RecyclerView>(R.id.complain_recycler)
        tapInRow(rows, "聊天时言语不当", R.id.btn_decline)
        confirm()
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // Giving up sets state 1 and hides the row's btn_layout.
        assertEquals("1", complaint(1).get("state").asString)
        assertEquals(View.GONE, rowWith(rows, "聊天时言语不当").findViewById<View>(R.id.btn_layout).visibility)
    }

    @Test
    fun detailShowsTheComplaintAndItsAppeal() {
        val (_, list) = myTile(startAndLogin(), "投诉记录")
        tapInRow(list.findViewById(R.id.complain_recycler), "群聊中辱骂他人")
        val (_, detail) = open(list)
        // The seven views are read in order: complaint type, creator name, remark, defendant name,
        // result text, and the appeal's type and remark, all for complaint 3 and appeal 1.
        assertEquals(listOf("言语不当", "张三", "群聊中辱骂他人", "李四", "申诉驳回，投诉成立", "事实不符", "当时只是开玩笑"),
            listOf(R.id.auth_type_tv, R.id.auth_create_tv, R.id.auth_detail_tv, R.id.auth_id_tv, R.id.auth_result_tv,
                R.id.appeal_type_tv, R.id.appeal_detail_tv).map { detail.findViewById<TextView>(it).text.toString() })
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.appeal_layout).visibility)
        // Complaint 3's two evidence URLs give 2 photo items, and the appeal's single URL gives 1.
        assertEquals(listOf(2, 1), listOf(R.id.auth_photo_recycler, R.id.appeal_photo_recycler)
            .map { detail.findViewById<RecyclerView>(it).adapter!!.itemCount })
    }
}
