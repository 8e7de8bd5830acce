/*
 * Lets the user search for other users by keyword and then either send one of them a friend
 * request or pick one and return it to the caller, depending on the "type" extra. Searches, friend
 * requests and friend checks all go through ChatModel. initModel collects its three result flows
 * in lifecycleScope and updates mList, the adapter and the state layout from them. mList is the
 * same list object handed to SearchFriendAdapter, so it is changed in place and then followed by
 * notifyDataSetChanged. In pick mode the activity finishes with RESULT_OK and an Intent carrying
 * the chosen user.
 */
package com.brivitia.clubmemberpro.ui.chat

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivitySearchFriendBinding
import com.brivitia.clubmemberpro.entry.CommonResponseEntry
import com.brivitia.clubmemberpro.entry.FriendResponseData
import com.brivitia.clubmemberpro.entry.MessageWrap
import com.brivitia.clubmemberpro.entry.UserData
import com.brivitia.clubmemberpro.model.ChatModel
import com.brivitia.clubmemberpro.selfview.DividerItemDecoration
import com.brivitia.clubmemberpro.ui.chat.adapter.SearchFriendAdapter
import com.brivitia.clubmemberpro.ui.otherformation.NotFriendFormationActivity
import com.brivitia.clubmemberpro.ui.otherformation.OtherUserFormationActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.brivitia.clubmemberpro.utils.dp2px
import com.hjq.shape.view.ShapeButton
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class SearchFriendListActivity : Hilt_SearchFriendListActivity<ActivitySearchFriendBinding>() {

    lateinit var searchFriendAdapter: SearchFriendAdapter

    /**
     * Shared by reference with searchFriendAdapter, so it must be mutated rather than reassigned,
     * or the adapter keeps showing the old rows.
     */
    var mList = arrayListOf<UserData>()

    override val binding: ActivitySearchFriendBinding by viewBinding(ActivitySearchFriendBinding::inflate)

    private val viewModel: ChatModel by viewModels()

    /**
     * Holds "add" for friend-request mode; any other value selects pick mode.
     */
    private var mType: String = ""

    override fun initView() {
        super.initView()
        // Calling toString() on a missing extra gives the text "null", which is not "add", so a
        // launch without a type ends up in pick mode.
        mType = intent.getStringExtra("type").toString()
        binding.topLayout.titleTv.text = "搜索好友"
        binding.friendRv.addItemDecoration(
            DividerItemDecoration(
                this,
                dp2px(this, 16f)
            )
        )
        // The button label depends on the mode. The first lambda handles a row action by position,
        // and the trailing lambda starts a friend check for that row.
        searchFriendAdapter = SearchFriendAdapter(mList,
            if (mType == "add") {
                "添加"
            } else {
                "确认"
            },
            { position ->
                val itemData = mList[position]
                if (mType=="add"){
                    // Both modes reject the signed-in user, compared against the id stored under
                    // "userId" in preferences.
                    if (SharedPreferenceUtils.getInt(mContext!!, "userId") == itemData.id) {
                        ToastUtils.showShortToast(mContext!!, "不能添加自己为好友！！")
                        return@SearchFriendAdapter
                    }
                    // Remembered so that the addFriend collector can mark this row as sent once
                    // the server answers.
                    viewModel.currentUser = itemData
                    // A request needs the target's registrationId as the receiver; when it is null
                    // a toast is shown and nothing is sent.
                    itemData.registrationId?.let { eventId ->
                        sendFriend(itemData.id, eventId)
                    } ?: run {
                        ToastUtils.showShortToast(mContext!!, "用户未登录")
                    }
                }else{
                    if (SharedPreferenceUtils.getInt(mContext!!, "userId") == itemData.id) {
                        ToastUtils.showShortToast(mContext!!,  "不能选择自己！！")
                        return@SearchFriendAdapter
                    }
                    // Pick mode accepts only users whose state is "1", then rejects those whose L
                    // is present and below zero; for example L = -2 is refused, while L = null or
                    // L = 0 passes.
                    if(itemData.state != "1"){
                        ToastUtils.showShortToast(mContext!!,  "不能选择非会员用户")
                        return@SearchFriendAdapter
                    }
                    if (itemData.L!=null&&itemData.L!! < 0){
                        ToastUtils.showShortToast(mContext!!,  "该用户处于负面期，不能选择")
                        return@SearchFriendAdapter
                    }

                    // The caller receives the id, the name and the whole UserData, which is
                    // Serializable.
                    val intent = Intent()
                    intent.putExtra("userId",itemData.id)
                    intent.putExtra("userName",itemData.userName)
                    intent.putExtra("data",itemData)
                    setResult(RESULT_OK,intent)
                    finish()
                }
            }
        ){ position ->
            val itemData = mList[position]
            // Stored before the request because checkFriendData carries no user id; the collector
            // reads it back to build the profile Intent.
            viewModel.friendUserId = itemData.id
            viewModel.checkFriend(
                SharedPreferenceUtils.getInt(
                    mContext!!,
                    "userId"
                ), itemData.id
            )
        }

        binding.friendRv.adapter = searchFriendAdapter

        binding.stateLayout.onError {
            // The retry button sits in the error view, so its listener is attached in onError. It
            // repeats the search with the current text, or asks for input when the field is empty.
            findViewById<ShapeButton>(R.id.retry_btn).setOnClickListener {
                if (binding.searchEt.text.isEmpty()) {
                    ToastUtils.showShortToast(mContext!!, "请输入")
                } else {
                    viewModel.searchFriend(binding.searchEt.text.toString())
                }
            }
        }


        binding.stateLayout.onEmpty {
            findViewById<TextView>(R.id.msg).text = "好友没有搜索到"
        }
    }

    /**
     * Shows a wait dialog that the addFriend collector dismisses on any response. The sender id
     * and push id are read from preferences, and the receiver's registration id comes from the
     * clicked row.
     */
    private fun sendFriend(friendId: Int, receiveRegId: String) {
        WaitDialog.show("正在发送")
        viewModel.addFriend(
            SharedPreferenceUtils.getInt(
                mContext!!,
                "userId"
            ), friendId,
            SharedPreferenceUtils.getString(
                mContext!!,
                "pushId"
            ), receiveRegId
        )
    }

    override fun initModel() {
        super.initModel()

        lifecycleScope.launch {
            // On success the list is refilled in place, and data!! throws if a success response
            // has no data. An empty result switches to the empty view, otherwise to the content
            // view. Any other code shows the error view and the server message.
            viewModel.searchFriendList.collect { code ->
                if (code.code == Constants.SUCCESS_CODE) {
                    mList.clear()
                    mList.addAll(code.data!!)
                    searchFriendAdapter.notifyDataSetChanged()
                    if (mList.isEmpty()) {
                        binding.stateLayout.showEmpty()
                    } else {
                        binding.stateLayout.showContent()
                    }
                } else {
                    binding.stateLayout.showError()
                    ToastUtils.showShortToast(mContext!!, code.msg)
                }
            }
        }


        lifecycleScope.launch {
            viewModel.addFriend.collect { code: CommonResponseEntry ->
                WaitDialog.dismiss()
                // Only code 0 counts as sent here; a null code shows the message just like a
                // failure does.
                code.code?.let {
                    if (it == 0) {
                        ToastUtils.showShortToast(mContext!!, "发送成功")
                        // Flags the user clicked last, so the adapter can render that row as
                        // already requested after the refresh.
                        viewModel.currentUser?.sendFriend = true
                        searchFriendAdapter.notifyDataSetChanged()
                    }else{
                        ToastUtils.showShortToast(mContext!!, code.msg)
                    }
                } ?: run {
                    ToastUtils.showShortToast(mContext!!, code.msg)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.checkFriendData.collect { checkFriend: FriendResponseData ->
                if (checkFriend.code == Constants.SUCCESS_CODE){
                    // A friendFlag of "1" opens the friend profile; any other non-null value opens
                    // the non-friend profile, and a null flag does nothing.
                    checkFriend.friendFlag?.let {
                        when(it){
                            "1"->{
                                startActivityForResult(
                                    Intent(mContext, OtherUserFormationActivity::class.java)
                                        .putExtra("userId", viewModel.friendUserId)
                                        .putExtra("relation", checkFriend.relation)
                                ) { resultCode, _ ->
                                    if (resultCode == RESULT_OK) {
                                        // When the profile returns RESULT_OK, a MessageWrap with
                                        // "contact" and "3" is posted on the default EventBus for
                                        // its subscribers.
                                        val messageWrap = MessageWrap("contact", "3")
                                        EventBus.getDefault().post(messageWrap)
                                    }
                                }
                            }
                            else ->{
                                startActivity(
                                    Intent(mContext, NotFriendFormationActivity::class.java)
                                        .putExtra("userId", viewModel.friendUserId)
                                )
                            }
                        }
                    }
                }else{
                    ToastUtils.showShortToast(mContext!!,checkFriend.msg)
                }
            }

        }

    }

    override fun addEventListener() {
        super.addEventListener()
        // A search runs only on the keyboard's search action, and the keyboard is hidden only when
        // a search is sent. Returning false leaves the default editor handling in place.
        binding.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (binding.searchEt.text.isEmpty()) {
                    ToastUtils.showShortToast(mContext!!, "请输入")
                } else {
                    viewModel.searchFriend(binding.searchEt.text.toString())
                    Utils.hideSoftKeyBoard(mContext!!, binding.searchEt)
                }
            }
            false
        }

        binding.cancelIv.setOnClickListener {
            // Clearing the text fires the watcher below, which then hides this icon.
            binding.searchEt.setText("")
        }
        // Keeps the clear icon visible only while there is text. INVISIBLE keeps the icon's layout
        // space, so the field does not shift when it toggles.
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (s.isEmpty()) {
                        binding.cancelIv.visibility = View.INVISIBLE
                    } else {
                        binding.cancelIv.visibility = View.VISIBLE
                    }
                } ?: run {
                    binding.cancelIv.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }
}
