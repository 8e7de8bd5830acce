/*
 * Drives the promotion screen that a main-screen tile opens. It checks that the invite code shown
 * for the default logged-in user is copied to the system clipboard with a confirmation toast. It
 * then reads the invitee rows in order and follows one row's avatar into another user's profile
 * screen. The expected code, names, masked phone and level come from the backend's seed data, so
 * any change to that data changes these asserts.
 */
package com.brivitia.clubmemberpro.jobs.pay

import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.otherformation.OtherUserFormationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J37: my invite code (copied on a tap) and the members who registered with it. */
class PromotionJobTest : PayJobTest() {

    @Test
    fun inviteCodeIsCopiedAndInviteesListed() {
        val promotion = openTile(startAndLogin(), "宣传推广")
        val code = promotion.findViewById<TextView>(R.id.tv_invite_code)
        assertEquals("10000001", code.text.toString())
        code.performClick()
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("10000001", clipboard.primaryClip!!.getItemAt(0).text.toString())

        val rows = rows(promotion.findViewById<RecyclerView>(R.id.rv_list))
        // Order matters: this fails if the adapter lists the same invitees in another order.
        assertEquals(listOf("王五", "李四"), rows.map { it.findViewById<TextView>(R.id.name_tv).text.toString() })
        assertEquals("138****0002", rows[1].findViewById<TextView>(R.id.phone_tv).text.toString())
        assertEquals("会员级别：试用期", rows[1].findViewById<TextView>(R.id.vip_level_tv).text.toString())
        // 李四 is a friend: the avatar opens the friend's profile
        rows[1].findViewById<android.view.View>(R.id.iv_avatar).performClick()
        // The click's posted work is settled before the started activity is read.
        settle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OtherUserFormationActivity::class.java.name, next.component!!.className)
        // getIntExtra falls back to 0 when the extra is missing, so a missing "userId" fails here
        // instead of throwing.
        assertEquals(2, next.getIntExtra("userId", 0))
    }
}
