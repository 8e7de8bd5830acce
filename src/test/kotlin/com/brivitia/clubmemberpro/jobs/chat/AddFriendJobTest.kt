/*
 * Walks member 1 through the add-friend screen, reached from the contacts tab, and checks the
 * friend requests stored by the backend. Search sends a request straight from the result row. A
 * scanned QR text and an NFC record both carry Constants.USER_FORMATION_URL followed by a user id;
 * each opens that member's non-friend profile, whose button sends the request. The requests
 * checked carry the pushId kept in shared preferences. Two more tests cover the NFC sheet across a
 * rotation and the personal QR card.
 */
package com.brivitia.clubmemberpro.jobs.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.chat.AddFriendActivity
import com.brivitia.clubmemberpro.ui.chat.SearchFriendListActivity
import com.brivitia.clubmemberpro.ui.dialog.NFCRecDialog
import com.brivitia.clubmemberpro.ui.main.ContactFrag
import com.brivitia.clubmemberpro.ui.myformation.PersonQrActivity
import com.brivitia.clubmemberpro.ui.otherformation.NotFriendFormationActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.king.zxing.CameraScan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J16 find and add a friend (search, QR scan, NFC card), J19 a non-friend's profile, J20 my QR card. */
class AddFriendJobTest : ChatJobBase() {

    private fun addFriendScreen(): AddFriendActivity {
        val main = startAndLogin("13800000001")
        // vipId is written to preferences once the user info has loaded, and the ID label is read
        // right after this helper.
        waitFor("my user info") { SharedPreferenceUtils.getString(main, "vipId").isNotEmpty() }
        val frag = tab(main, R.id.contact_rb) as ContactFrag
        frag.requireView().findViewById<View>(R.id.add_friend_iv).performClick()
        // The cast fails if the tap opened any other screen.
        return opened() as AddFriendActivity
    }

    private fun search(screen: SearchFriendListActivity, keyword: String): RecyclerView {
        val field = screen.findViewById<EditText>(R.id.search_et)
        field.setText(keyword)
        // The search editor action runs the keyboard's search path; results come later, so callers
        // wait through row().
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return screen.findViewById(R.id.friend_rv)
    }

    /**
     * Filters by sender, so requests sent by other members do not count.
     */
    private fun requestsFrom(me: Int) = backend.table("friendRequests").map { it.asJsonObject }.filter { it["sendUserId"].asInt == me }

    @Test
    fun searchByPhoneThenScanAndCardOpenTheMembersAndRequestsCarryMyPushId() {
        val add = addFriendScreen()
        val pushId = SharedPreferenceUtils.getString(add, "pushId")
        assertTrue(pushId.isNotEmpty())
        // The label shows member 1's vipId.
        assertEquals("我的ID号：10000001", add.findViewById<TextView>(R.id.id_tv).text.toString())

        // search by phone number, then 添加
        add.findViewById<View>(R.id.search_layout).performClick()
        val search = opened() as SearchFriendListActivity
        // Searching by phone number finds member 3.
        val row = row(search(search, "13800000003"), "王五")
        row.findViewById<View>(R.id.add_btn).performClick()
        waitFor("request sent") { toast() == "发送成功" }
        // single() also checks that the tap sent only one request.
        val sent = requestsFrom(1).single()
        assertEquals(3, sent["receiveUserId"].asInt)
        assertEquals(pushId, sent["sendRegId"].asString)

        // a scanned member QR code opens that member's page, where the request is sent
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // With the camera allowed, the tap starts the scanner for a result; the next line checks
        // that this is the intent the app started.
        add.findViewById<View>(R.id.qr_layout).performClick()
        val scanner = shadowOf(add).nextStartedActivityForResult
        assertEquals(scanner.intent, shadowOf(app).nextStartedActivity)
        shadowOf(add).receiveResult(scanner.intent, Activity.RESULT_OK,
            Intent().putExtra(CameraScan.SCAN_RESULT, Constants.USER_FORMATION_URL + "5"))
        // A scan of the member link ending in 5 opens the non-friend profile of member 5.
        val member = opened() as NotFriendFormationActivity
        waitFor("member's page") { member.findViewById<TextView>(R.id.name_tv).text.toString() == "蓝海贸易有限公司" }
        member.findViewById<View>(R.id.commit_btn).performClick()
        waitFor("request sent") { toast() == "发送成功,请等待对方同意" }
        // Once the request is sent the button is hidden, so a second tap cannot send again.
        assertEquals(View.GONE, member.findViewById<View>(R.id.commit_btn).visibility)
        // In table order: member 3 from the search, then member 5 from the scan.
        assertEquals(listOf(3, 5), requestsFrom(1).map { it["receiveUserId"].asInt })
        assertEquals(pushId, requestsFrom(1).last()["sendRegId"].asString)

        // an NFC member card held to the phone while the "hold card" sheet shows
        add.findViewById<View>(R.id.nfc_layout).performClick()
        // Half a second lets the hold-card sheet show before the tag arrives.
        settle(0.5)
        val card = NdefMessage(NdefRecord.createUri(Constants.USER_FORMATION_URL + "4"))
        // The NDEF_DISCOVERED intent reaches the running screen as a new intent; its URI record is
        // the member link ending in 4.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(add,
            Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(card)))
        val carded = opened() as NotFriendFormationActivity
        // The id after the link's prefix is passed on as the userId extra.
        assertEquals(4, carded.intent.getIntExtra("userId", 0))
        waitFor("card member's page") { carded.findViewById<TextView>(R.id.name_tv).text.toString() == "星河科技有限公司" }
    }

    @Test
    fun holdCardSheetShownAtARotationClosesAndOpensAgain() {
        // var, because rotate returns the recreated activity.
        var add: Activity = addFriendScreen()
        add.findViewById<View>(R.id.nfc_layout).performClick()
        settle(0.5)
        add = rotate(add)
        // After recreation the sheet is not shown again.
        assertTrue(dialogs(add).isEmpty())
        add.findViewById<View>(R.id.nfc_layout).performClick()
        settle(0.5)
        // A second tap shows exactly one NFCRecDialog, not a stacked pair.
        assertEquals(1, dialogs(add).filterIsInstance<NFCRecDialog>().size)
    }

    @Test
    fun myQrCardShowsMyNameAndCode() {
        val add = addFriendScreen()
        add.findViewById<View>(R.id.id_tv).performClick()
        val card = opened() as PersonQrActivity
        waitFor("my name") { card.findViewById<TextView>(R.id.name_tv).text.toString() == "张三" }
        // The name and the QR image are awaited separately because each fills in after the screen
        // opens.
        waitFor("my QR code") { card.findViewById<ImageView>(R.id.qr_iv).drawable != null }
    }
}
