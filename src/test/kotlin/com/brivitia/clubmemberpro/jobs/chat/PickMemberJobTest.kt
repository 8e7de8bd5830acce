/*
 * Goes from a friend's profile to the authorization screen, and from its search button into the
 * member picker. Picking a searched member must finish the picker with that member's id and
 * UserData. The authorization screen must list the member once the result is handed back by hand
 * with receiveResult, using the request captured when the picker started.
 */
package com.brivitia.clubmemberpro.jobs.chat

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.entry.UserData
import com.brivitia.clubmemberpro.ui.auth.AddAuthActivity
import com.brivitia.clubmemberpro.ui.chat.SearchFriendListActivity
import com.brivitia.clubmemberpro.ui.main.ContactFrag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J21: the member picker that the authorization screen opens for its witnesses. */
class PickMemberJobTest : ChatJobBase() {

    @Test
    fun searchedMemberIsReturnedToTheAuthorizationScreen() {
        val main = startAndLogin("13800000001")
        val frag = tab(main, R.id.contact_rb) as ContactFrag
        row(frag.requireView().findViewById(R.id.message_view), "李四").performClick()
        opened().findViewById<View>(R.id.person_shouquan_tv).performClick()
        val auth = opened() as AddAuthActivity

        auth.findViewById<View>(R.id.search_btn).performClick()
        val request = shadowOf(auth).nextStartedActivityForResult
        val picker = opened() as SearchFriendListActivity
        val field = picker.findViewById<EditText>(R.id.search_et)
        field.setText("星河")
        // The search runs from the keyboard's search action, not a button; settle lets the results
        // arrive.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
        val row = row(picker.findViewById(R.id.friend_rv), "星河科技有限公司")
        // A member who can be picked shows the confirm label on the row's button.
        assertEquals("确认", row.text(R.id.add_btn))
        row.findViewById<View>(R.id.add_btn).performClick()

        assertTrue(picker.isFinishing)
        val answer = shadowOf(picker).resultIntent
        // Id 4 is carried both as a plain extra and inside the serialized UserData.
        assertEquals(4, answer.getIntExtra("userId", 0))
        assertEquals(4, (answer.getSerializableExtra("data") as UserData).id)
        shadowOf(auth).receiveResult(request.intent, shadowOf(picker).resultCode, answer)
        row(auth.findViewById(R.id.select_user_recycler), "星河科技有限公司")
    }
}
