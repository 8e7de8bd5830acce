/*
 * Walks the badge purchase from the My tab: tiles dimmed above the member's level, the ticket
 * form's checks in order, and an order created and handed to WeChat Pay. fillAndBuy fills the
 * name, phone, area (through its picker) and address before tapping buy, so one order reaches the
 * backend's orders table. With no WeChat app, payment fails and the ticket stays open. Marking the
 * order paid in the backend and delivering ERR_OK to the WeChat entry screen makes the ticket
 * finish with OK.
 */
package com.brivitia.clubmemberpro.jobs.pay

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.buybadge.BadgeTicketActivity
import com.brivitia.clubmemberpro.ui.buybadge.BuyBadgeActivity
import com.brivitia.clubmemberpro.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J30: the badge tiles against the member's level, a badge of one level ordered and sent to WeChat Pay. */
class BadgeJobTest : PayJobTest() {

    /**
     * Indexes attached children, not adapter positions.
     */
    private fun tile(buy: Activity, index: Int): View = buy.findViewById<RecyclerView>(R.id.badge_recycler).getChildAt(index)

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Fills the ticket form (the area through its picker) and taps 购买. */
    private fun fillAndBuy(ticket: Activity) {
        ticket.findViewById<TextView>(R.id.name_et).text = "张三"
        ticket.findViewById<TextView>(R.id.phone_et).text = "13800000001"
        ticket.findViewById<View>(R.id.address_tv).performClick()
        settle(0.5)
        pickerOk()
        ticket.findViewById<TextView>(R.id.detail_address_et).text = "中关村大街1号"
        ticket.findViewById<View>(R.id.buy_btn).performClick()
    }

    /** 张三 (level 2) → 徽章购买 → the 青铜 tile → the badge screen of level auth_weight_bz. */
    private fun ticketOfLevelTwo(): BadgeTicketActivity {
        val buy = openTile(startAndLogin(), "徽章购买") as BuyBadgeActivity
        // 张三 wears the 标准 (level 2) badge: tiles 1-2 are buyable, the higher ones dimmed
        assertEquals(listOf(1f, 1f, 0.4f, 0.4f, 0.4f), (0..4).map { tile(buy, it).findViewById<View>(R.id.coin_iv).alpha })
        tile(buy, 1).performClick()
        settle()
        return nextActivity() as BadgeTicketActivity
    }

    @Test
    fun badgeOfMyLevelIsOrderedAndSentToWeChatPay() {
        val ticket = ticketOfLevelTwo()
        assertEquals("标准徽章", text(ticket, R.id.coin_tv))
        // Child 1 of coin_vp switches the badge variant, which changes both the name and the price
        // shown.
        ticket.findViewById<RecyclerView>(R.id.coin_vp).getChildAt(1).performClick()
        assertEquals("电子标准徽章", text(ticket, R.id.coin_tv))
        assertEquals("199.0", text(ticket, R.id.coin_price_tv))
        fillAndBuy(ticket)
        // The result is ignored here; the toast is asserted after the order checks.
        settleUntil { ShadowToast.getTextOfLatestToast() == "支付失败" }

        val order = backend.table("orders").single().asJsonObject
        // badgeId 6 is the id of the variant chosen above.
        assertEquals(6, order.get("badgeId").asInt)
        assertEquals("张三", order.get("signBy").asString)
        assertEquals("中关村大街1号", order.get("address").asString)
        assertTrue(order.get("area").asString.isNotEmpty())
        // the order reached the pay step (a prepay id was issued); WeChat is absent, so nothing paid it
        assertTrue(order.has("prepayid"))
        // State "0" means the order is issued but not yet paid.
        assertEquals("0", order.get("state").asString)
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        // A failed payment leaves the form open for another try.
        assertTrue(!ticket.isFinishing)
    }

    @Test
    fun paidBadgeClosesTheTicketWithOk() {
        val ticket = ticketOfLevelTwo()
        fillAndBuy(ticket)
        settleUntil { ShadowToast.getTextOfLatestToast() == "支付失败" }
        // test code alone marks the order paid, then WeChat's answer arrives at its entry screen
        backend.table("orders").single().asJsonObject.addProperty("state", "1")
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        entry.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        settle(0.5)
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        // The ticket closes only after a further delay following the success toast.
        settle(2.5)
        assertEquals(Activity.RESULT_OK, shadowOf(ticket).resultCode)
        assertTrue(ticket.isFinishing)
    }

    @Test
    fun levelAndTicketFieldsAreChecked() {
        val buy = openTile(startAndLogin(), "徽章购买")
        // Tile 2 is above the member's level, so the tap is refused and no activity starts.
        tile(buy, 2).performClick()
        settle(0.5)
        assertEquals("您会员级别不够！", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        tile(buy, 0).performClick()
        settle()
        val ticket = nextActivity()!!
        assertEquals("试用徽章", text(ticket, R.id.coin_tv))
        val buyBtn = ticket.findViewById<View>(R.id.buy_btn)
        // The checks run in a fixed order: phone, name, area, address; each field is filled in
        // turn to reach the next message.
        buyBtn.performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        ticket.findViewById<TextView>(R.id.phone_et).text = "13800000001"
        buyBtn.performClick()
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())
        ticket.findViewById<TextView>(R.id.name_et).text = "张三"
        buyBtn.performClick()
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast())
        ticket.findViewById<View>(R.id.address_tv).performClick()
        settle(0.5)
        pickerOk()
        buyBtn.performClick()
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast())
        settle()
        // No order is created while any field is missing.
        assertEquals(0, backend.table("orders").size())
    }
}
