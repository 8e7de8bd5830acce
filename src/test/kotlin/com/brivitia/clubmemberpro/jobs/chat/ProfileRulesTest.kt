/*
 * Checks the rules behind what contact and profile screens show. Block labels and controls depend
 * on which side blocked, a friend who is not a member cannot be authorized, one's own page hides
 * add and chat, and the member picker refuses oneself and non-members with a toast and stays open.
 * Block state is posted to the backend before login, so the screens read it on their first load.
 */
package com.brivitia.clubmemberpro.jobs.chat

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.ui.chat.DealRequestFriendActivity
import com.brivitia.clubmemberpro.ui.chat.SearchFriendListActivity
import com.brivitia.clubmemberpro.ui.main.ContactFrag
import com.brivitia.clubmemberpro.ui.main.MessageFrag
import com.brivitia.clubmemberpro.ui.otherformation.NotFriendFormationActivity
import com.brivitia.clubmemberpro.ui.otherformation.OtherUserFormationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The rules of contacts and profiles (J12, J15, J17–J19, J21): who blocked whom, who may be authorized, added or picked. */
class ProfileRulesTest : ChatJobBase() {

    private fun contacts(frag: ContactFrag) = frag.requireView().findViewById<RecyclerView>(R.id.message_view)

    @Test
    fun blockLabelsAndProfileControlsFollowWhoBlocked() {
        // User 1 blocks user 2 and user 4 blocks user 1, which gives one contact blocked by us and
        // one that blocked us.
        postAs("13800000001", "api/sendMsg/addBlackList", "friendId" to "2", "type" to "1")
        postAs("13800000004", "api/sendMsg/addBlackList", "friendId" to "1", "type" to "1")
        val frag = tab(startAndLogin("13800000001"), R.id.contact_rb) as ContactFrag
        // The label differs by direction: blocked by us, or blocked by the other side.
        assertEquals("已拉黑", row(contacts(frag), "李四").text(R.id.black_tv))
        assertEquals("对方已将你拉黑", row(contacts(frag), "星河科技有限公司").text(R.id.black_tv))

        row(contacts(frag), "李四").performClick()
        val mine = opened() as OtherUserFormationActivity
        // On a contact we blocked, the switch starts on, and both delete and the bottom actions
        // are hidden.
        assertTrue(mine.findViewById<CompoundButton>(R.id.black_switch).isChecked)
        assertEquals(View.GONE, mine.findViewById<View>(R.id.delete_contact_tv).visibility)
        assertEquals(View.GONE, mine.findViewById<View>(R.id.bottom_layout).visibility)

        row(contacts(frag), "星河科技有限公司").performClick()
        val theirs = opened() as OtherUserFormationActivity
        // On a contact that blocked us, the whole block row is hidden while delete stays visible.
        assertEquals(View.GONE, theirs.findViewById<View>(R.id.black_rl).visibility)
        assertEquals(View.VISIBLE, theirs.findViewById<View>(R.id.delete_contact_tv).visibility)
    }

    @Test
    fun nonMemberFriendCannotBeAuthorizedAndRequestPageOpensWithoutAdd() {
        val main = startAndLogin("13800000001")
        val frag = tab(main, R.id.contact_rb) as ContactFrag
        frag.requireView().findViewById<View>(R.id.contact_notice_layout).performClick()
        val requests = opened() as DealRequestFriendActivity
        // A requester who is not yet a friend opens the non-friend profile, which offers chat but
        // no add button.
        row(requests.findViewById(R.id.request_recycler), "王五").performClick()
        val stranger = opened() as NotFriendFormationActivity
        assertEquals(View.GONE, stranger.findViewById<View>(R.id.commit_btn).visibility)
        assertEquals(View.VISIBLE, stranger.findViewById<View>(R.id.chat_btn).visibility)

        row(requests.findViewById(R.id.request_recycler), "王五").findViewById<View>(R.id.yes_btn).performClick()
        row(requests.findViewById(R.id.request_recycler), "已同意")
        // refresh_iv reloads the contacts so that the accepted requester shows up.
        frag.requireView().findViewById<View>(R.id.refresh_iv).performClick()
        row(contacts(frag), "王五").performClick()
        val friend = opened() as OtherUserFormationActivity
        friend.findViewById<View>(R.id.person_shouquan_tv).performClick()
        // The friend is not a member, so the authorization tap only toasts and starts no screen.
        assertEquals("对方不是会员，不能发起授权", toast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun ownPageHidesAddAndChatAndPickerRefusesSelfAndNonMembers() {
        val main = startAndLogin("13800000001")
        val frag = tab(main, R.id.contact_rb) as ContactFrag
        frag.requireView().findViewById<View>(R.id.search_layout).performClick()
        val search = opened() as SearchFriendListActivity
        val field = search.findViewById<EditText>(R.id.search_et)
        field.setText("张三")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
        // Searching one's own name and opening it gives the non-friend profile with both add and
        // chat hidden.
        row(search.findViewById(R.id.friend_rv), "张三").performClick()
        val own = opened() as NotFriendFormationActivity
        assertEquals(View.GONE, own.findViewById<View>(R.id.commit_btn).visibility)
        assertEquals(View.GONE, own.findViewById<View>(R.id.chat_btn).visibility)

        // the picker (J21) as the authorization screen opens it
        row(contacts(frag), "李四").performClick()
        opened().findViewById<View>(R.id.person_shouquan_tv).performClick()
        opened().findViewById<View>(R.id.search_btn).performClick()
        val picker = opened() as SearchFriendListActivity
        // Each keyword is paired with the refusal toast its pick must raise, and after each pick
        // the picker must still be open.
        for ((keyword, refusal) in listOf("张三" to "不能选择自己！！", "王五" to "不能选择非会员用户")) {
            picker.findViewById<EditText>(R.id.search_et).setText(keyword)
            picker.findViewById<EditText>(R.id.search_et).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            settle()
            val row = row(picker.findViewById(R.id.friend_rv), keyword)
            // Only the non-member's row is checked for the non-member label.
            if (keyword == "王五") assertEquals("非会员", row.text(R.id.user_vip_tv))
            row.findViewById<View>(R.id.add_btn).performClick()
            assertEquals(refusal, toast())
            assertFalse(picker.isFinishing)
        }
    }

    @Test
    fun memberWithoutConversationsSeesAnEmptyMessageTab() {
        val frag = tab(startAndLogin("13800000003"), R.id.message_rb) as MessageFrag
        // Waits for the empty-data text rather than a fixed time, because it appears only after
        // the load answers; the list stays empty and hidden.
        assertTrue(settleUntil { texts(frag.requireView()).contains("暂无数据") })
        assertEquals(0, frag.msgList.size)
        assertFalse(frag.requireView().findViewById<RecyclerView>(R.id.message_view).isShown)
    }
}
