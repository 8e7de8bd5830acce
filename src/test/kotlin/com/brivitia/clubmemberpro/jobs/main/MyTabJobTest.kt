/*
 * Logs in, switches the main screen to the My tab, and checks what it shows and where its taps
 * lead. The name and balance are compared with user 1's row in the backend's users table. The tile
 * dots are checked by child position. Each tile and header control is then tapped, and the class
 * of the activity it starts is compared. Finally every witness row is marked answered and an OK
 * result is replayed from the authorization list, after which only the complaint dot should
 * remain.
 */
package com.brivitia.clubmemberpro.jobs.main

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.jobs.JobTest
import com.brivitia.clubmemberpro.ui.auth.AuthListActivity
import com.brivitia.clubmemberpro.ui.buybadge.BuyBadgeActivity
import com.brivitia.clubmemberpro.ui.complaint.ComplaintActivity
import com.brivitia.clubmemberpro.ui.complaint.ComplaintListActivity
import com.brivitia.clubmemberpro.ui.myformation.MoneyHisListActivity
import com.brivitia.clubmemberpro.ui.myformation.MyFormationActivity
import com.brivitia.clubmemberpro.ui.myformation.MyPayQrListActivity
import com.brivitia.clubmemberpro.ui.myformation.MyPromotionActivity
import com.brivitia.clubmemberpro.ui.myformation.PersonQrActivity
import com.brivitia.clubmemberpro.ui.setting.SettingActivity
import com.brivitia.clubmemberpro.ui.vipfee.VipFeePayActivity
import com.brivitia.clubmemberpro.ui.wallet.MyWalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J40: the My tab's figures, its menu opening the other jobs' screens, and the pending dots on two tiles. */
// a phone tall enough for both rows of tiles
@Config(qualifiers = "w360dp-h780dp")
class MyTabJobTest : JobTest() {

    @Test
    fun myTabShowsFiguresPendingDotsAndOpensEachScreen() {
        val main = startAndLogin()
        // The tab reads its figures from userInfo, so the login must have loaded it first;
        // settleUntil returns whether the condition held in time.
        assertTrue(settleUntil { main.userInfo != null })
        main.findViewById<View>(R.id.my_rb).performClick()
        settle(0.5)
        val my = main.myFrag!!.requireView()
        assertEquals("张三", my.findViewById<TextView>(R.id.name_tv).text.toString())
        // The balance comes from user 1's row in the backend, not from a fixed value, so the
        // expected text follows the seed data; for example, an account of 128.5 must appear as
        // "¥128.50".
        val account = backend.table("users").first { it.asJsonObject.get("id").asInt == 1 }.asJsonObject.get("account").asDouble
        assertEquals("¥%.2f".format(account), my.findViewById<TextView>(R.id.extra_money_tv).text.toString())

        val tiles = my.findViewById<RecyclerView>(R.id.cate_recycler)
        // Only looks at attached children, and single throws unless exactly one tile carries the
        // name, so every tile must be laid out at once; this is why the screen is configured tall.
        fun tile(name: String) = (0 until tiles.childCount).map { tiles.getChildAt(it) }.single { name in texts(it) }
        // Returns child positions, not adapter positions, of the tiles whose new-message dot is
        // visible; the expected [3, 7] matches the witness and complaint tiles.
        fun dots() = (0 until tiles.childCount).filter { tiles.getChildAt(it).findViewById<View>(R.id.new_message_iv).visibility == View.VISIBLE }
        // a witness request and a complaint wait for 张三
        assertTrue(settleUntil { dots() == listOf(3, 7) })

        // linkedMapOf keeps insertion order, so the tiles are tapped in the order listed here.
        val screens = linkedMapOf(
            "徽章购买" to BuyBadgeActivity::class.java, "收款码" to MyPayQrListActivity::class.java,
            "宣传推广" to MyPromotionActivity::class.java, "授权" to AuthListActivity::class.java,
            "缴纳会费" to VipFeePayActivity::class.java, "资金明细" to MoneyHisListActivity::class.java,
            "投诉" to ComplaintActivity::class.java, "投诉记录" to ComplaintListActivity::class.java,
        )
        // Each tap is followed at once by nextStartedActivity, which takes one started intent off
        // the queue, so each check sees only the intent from its own tap; the tile name serves as
        // the failure message.
        for ((name, screen) in screens) {
            tile(name).performClick()
            assertEquals(name, screen.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
        // The same one-tap-one-intent check, applied to the header controls, which sit outside the
        // tile list.
        for ((id, screen) in listOf(R.id.info_tv to MyFormationActivity::class.java, R.id.qr_tv to PersonQrActivity::class.java,
            R.id.wallet_rl to MyWalletActivity::class.java, R.id.setting_iv to SettingActivity::class.java)) {
            my.findViewById<View>(id).performClick()
            assertEquals(screen.name, shadowOf(app).nextStartedActivity?.component?.className)
        }

        // the witness request answered in the authorization list: back on the tab its dot is gone
        backend.table("witnesses").forEach { it.asJsonObject.addProperty("state", "1") }
        // The authorization tile is started for a result from the main activity, so its request is
        // taken from the main activity's queue and not from the application's.
        tile("授权").performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        // Handing back RESULT_OK makes the tab reload; because the witness rows were set to state
        // "1" beforehand, the reload finds nothing pending for that tile.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        // The dot at position 3 must go while the complaint dot at 7 stays, which shows that the
        // reload clears per tile and not all at once.
        assertTrue(settleUntil { dots() == listOf(7) })
    }
}
