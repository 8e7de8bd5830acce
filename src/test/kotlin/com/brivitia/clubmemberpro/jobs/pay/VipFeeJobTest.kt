/*
 * Exercises the fee screen that a main-screen tile opens: the list of fee options with the first
 * one preselected, choosing another, and committing an order into the backend's "orders" table.
 * The pay step ends in the 支付失败 toast here, so the order row is checked to have a prepayid and
 * state "0". Two more cases are covered. With the fees table emptied, a commit must write no
 * order. For a non-member the commit button is disabled and relabelled.
 */
package com.brivitia.clubmemberpro.jobs.pay

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.vipfee.VipFeePayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J31: the yearly fee options, one chosen, ordered and sent to WeChat Pay; only members may pay. */
class VipFeeJobTest : PayJobTest() {

    @Test
    fun chosenFeeIsOrderedAndSentToWeChatPay() {
        val fee = openTile(startAndLogin(), "缴纳会费") as VipFeePayActivity
        assertTrue(fee.findViewById<TextView>(R.id.vip_time_tv).text.matches(Regex("会员剩余\\d+天")))
        val items = rows(fee.findViewById<RecyclerView>(R.id.fee_recycler))
        assertEquals(listOf("月度会员", "季度会员", "年度会员"), items.map { it.findViewById<TextView>(R.id.date_tv).text.toString() })
        assertTrue(items[0].findViewById<android.view.View>(R.id.select_layout).isSelected)
        items[2].performClick()
        fee.findViewById<Button>(R.id.commit_btn).performClick()
        // The failure toast marks the end of both the order request and the pay hand-off; the
        // order assertions below depend on waiting for it.
        settleUntil { ShadowToast.getTextOfLatestToast() == "支付失败" }

        val order = backend.table("orders").single().asJsonObject
        assertEquals("2", order.get("paytype").asString)
        assertEquals("年度会员", order.get("title").asString)
        // The third option was chosen, so the order carries its 365-day validity.
        assertEquals(365, order.get("indate").asInt)
        assertTrue(order.has("prepayid"))
        assertEquals("0", order.get("state").asString)
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withNoFeeOptionsTheButtonOrdersNothing() {
        // Empties the backend fees table before the screen opens, so the list loads with no option
        // to commit.
        backend.table("fees").apply { while (size() > 0) remove(0) }
        val fee = openTile(startAndLogin(), "缴纳会费") as VipFeePayActivity
        fee.findViewById<Button>(R.id.commit_btn).performClick()
        settle()
        assertEquals(0, backend.table("orders").size())
    }

    @Test
    fun nonMemberCannotPayTheFee() {
        val fee = openTile(startAndLogin("13800000003"), "缴纳会费")
        val commit = fee.findViewById<Button>(R.id.commit_btn)
        assertFalse(commit.isEnabled)
        assertEquals("请先购买徽章", commit.text.toString())
    }
}
