/*
 * Checks the refusals of member 1's add-friend screen. The search test steps through an empty
 * keyword, a name nobody has, the member's own phone and a repeated request to member 3, then
 * counts the backend's friendRequests rows. The scan test feeds texts that are not member links,
 * the member's own link and a link with a non-numeric id, then an NFC tag without an NDEF message.
 * Each refusal is checked by its toast, and at the end by no screen having been opened.
 */
package com.brivitia.clubmemberpro.jobs.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.nfc.NfcAdapter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.platform.app.InstrumentationRegistry
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.chat.AddFriendActivity
import com.brivitia.clubmemberpro.ui.chat.SearchFriendListActivity
import com.brivitia.clubmemberpro.ui.main.ContactFrag
import com.brivitia.clubmemberpro.utils.Constants
import com.king.zxing.CameraScan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The rules of finding and adding a friend (J16): search input and refusals, scanned and card texts. */
class AddFriendRulesTest : ChatJobBase() {

    private fun addFriendScreen(): AddFriendActivity {
        val frag = tab(startAndLogin("13800000001"), R.id.contact_rb) as ContactFrag
        frag.requireView().findViewById<View>(R.id.add_friend_iv).performClick()
        return opened() as AddFriendActivity
    }

    private fun search(screen: SearchFriendListActivity, keyword: String) {
        val field = screen.findViewById<EditText>(R.id.search_et)
        field.setText(keyword)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Counts every row in the table, including any present before the test.
     */
    private fun requests() = backend.table("friendRequests").size()

    @Test
    fun searchRefusesEmptyInputSelfAndASecondRequest() {
        val add = addFriendScreen()
        add.findViewById<View>(R.id.search_layout).performClick()
        val screen = opened() as SearchFriendListActivity
        // An empty keyword is refused with a toast and no search.
        search(screen, "")
        assertEquals("请输入", toast())
        search(screen, "赵六")
        // A name that no member has shows the empty-result text.
        waitFor("empty result") { texts(screen).contains("好友没有搜索到") }

        search(screen, "13800000001")
        row(screen.findViewById(R.id.friend_rv), "张三").findViewById<View>(R.id.add_btn).performClick()
        // The member's own row is listed, but its add button only shows a toast.
        assertEquals("不能添加自己为好友！！", toast())

        // A lambda finds the row again on each call, because each new search binds fresh row
        // views.
        val addButton = { row(screen.findViewById(R.id.friend_rv), "王五").findViewById<View>(R.id.add_btn) }
        search(screen, "10000003")
        addButton().performClick()
        // After a sent request, that row's button is hidden.
        waitFor("request sent, button hidden") { toast() == "发送成功" && addButton().visibility == View.GONE }
        search(screen, "10000003")
        // A fresh search shows the button again, so the second tap can happen and its refusal can
        // be checked.
        waitFor("fresh result") { addButton().visibility == View.VISIBLE }
        addButton().performClick()
        waitFor("second request refused") { toast() == "已发送过好友申请，请等待对方同意" }
        // The size of the whole table, not only the sends of this test.
        assertEquals(2, requests())
    }

    @Test
    fun scannedOrCardTextMustBeAMemberLinkOfAnother() {
        val add = addFriendScreen()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Each scan starts the scanner and answers it with the given text; the helper consumes the
        // scanner intent itself.
        fun scan(text: String) {
            add.findViewById<View>(R.id.qr_layout).performClick()
            val scanner = shadowOf(add).nextStartedActivityForResult
            assertEquals(scanner.intent, shadowOf(app).nextStartedActivity)
            shadowOf(add).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, text))
            settle()
        }
        // A bare vipId is not a member link.
        scan("10000002")
        assertEquals("卡片不符合规则", toast())
        // A link of another form is refused as well.
        scan("https://www.service.example:8080/clumeweb/#/?vipId=10000002")
        assertEquals("卡片不符合规则", toast())
        scan(Constants.USER_FORMATION_URL + "1")
        assertEquals("不能添加自己为好友", toast())
        // A non-numeric id after the member link prefix is refused.
        scan(Constants.USER_FORMATION_URL + "abc")
        assertEquals("卡片不符合规则", toast())
        // The scanner intents were consumed in scan(), so null means that none of the four texts
        // opened a member screen.
        assertNull(shadowOf(app).nextStartedActivity)

        // a tag that carries no NDEF message
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(add, Intent(NfcAdapter.ACTION_TAG_DISCOVERED))
        // Settles longer before the toast is read.
        settle(2.0)
        assertEquals("卡片没有信息", toast())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
