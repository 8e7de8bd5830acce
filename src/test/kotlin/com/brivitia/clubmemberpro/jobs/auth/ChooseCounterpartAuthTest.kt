/*
 * Files a negative authorization from start to finish. The counterpart is picked in the member
 * search, and type, time, event, place and one photo are filled. The result is handed back to the
 * list, and then the backend row and the list text are checked.
 */
package com.brivitia.clubmemberpro.jobs.auth

import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.auth.frag.AuthListFrag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J23: 我的 → 授权 → 添加授权: the counterpart is chosen in the member search first. */
class ChooseCounterpartAuthTest : AuthJobTest() {
    @Test
    fun negativeAuthorizationOfAChosenMemberReachesTheServerAndTheList() {
        val (_, list) = myTile(startAndLogin(), "授权")
        tap(list, R.id.trans_tv)
        val (request, form) = open(list)
        pickMember(form, R.id.other_user_id_tv, "李四")
        tap(form, R.id.rb_back)
        tap(form, R.id.time_tv)
        pickTime()
        type(form, R.id.event_detail_et, "借用器材未归还")
        type(form, R.id.address_et, "上海市徐汇区")
        addPhotos(form)
        tap(form, R.id.commit_btn)
        settleUntil { form.isFinishing }
        assertEquals("添加授权成功", ShadowToast.getTextOfLatestToast())
        back(list, request, form)

        val auth = backend.table("auths").map { it.asJsonObject }.last()
        // Expects rb_back to be sent as authType 2, the picked member as userId 2 and the
        // logged-in user as createBy 1.
        assertEquals(listOf("2", "2", "1", "借用器材未归还"), listOf("authType", "userId", "createBy", "authEvent").map { auth.get(it).asString })
        assertTrue(auth.get("authImg").asString.contains("profile/upload/"))
        assertTrue(settleUntil { "借用器材未归还" in texts(listOf<AuthListFrag>(list, R.id.auth_recycler)) })
    }
}
