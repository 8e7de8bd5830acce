/*
 * Lists incoming friend requests, lets the user answer each one with state "1" or "2", and opens
 * the sender's profile. initView wires the adapter callbacks and starts the first load. initModel
 * starts three collectors on ChatModel flows: the request list, the result of answering a request,
 * and the friend check. An answer that succeeds reloads the list and marks RESULT_OK for the
 * caller. Tapping a sender stores its id in chatModel.friendUserId, which the friend-check
 * collector reads back to build the profile intent.
 */
package com.brivitia.clubmemberpro.ui.chat

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityDealRequestFriendBinding
import com.brivitia.clubmemberpro.entry.FriendRequestData
import com.brivitia.clubmemberpro.entry.MessageWrap
import com.brivitia.clubmemberpro.model.ChatModel
import com.brivitia.clubmemberpro.selfview.DividerItemDecoration
import com.brivitia.clubmemberpro.ui.chat.adapter.DealRequestAdapter
import com.brivitia.clubmemberpro.ui.otherformation.NotFriendFormationActivity
import com.brivitia.clubmemberpro.ui.otherformation.OtherUserFormationActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.dp2px
import com.hjq.shape.view.ShapeButton
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

@AndroidEntryPoint
class DealRequestFriendActivity : Hilt_DealRequestFriendActivity<ActivityDealRequestFriendBinding>() {

    override val binding: ActivityDealRequestFriendBinding by viewBinding(
        ActivityDealRequestFriendBinding::inflate
    )

    lateinit var mAdapter: DealRequestAdapter
    /**
     * The adapter holds this same list, and the collector clears and refills it in place, so
     * adapter positions always index mList.
     */
    val mList = ArrayList<FriendRequestData>()

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "好友请求"
        binding.requestRecycler.addItemDecoration(
            DividerItemDecoration(
                mContext = this@DealRequestFriendActivity,
                divider = dp2px(this@DealRequestFriendActivity, 14f)
            )
        )
        // Each callback gets an adapter position and looks it up in mList. The first sends state
        // "1", the second sends state "2", and the third checks the friendship with the sender.
        mAdapter = DealRequestAdapter(mList, { position ->
            dealRequest(mList[position], "1")
        }, { position ->
            dealRequest(mList[position], "2")

        }, { position ->
            val data = mList[position]
            // This must be set before checkFriend, because the checkFriendData collector takes the
            // user id from here, not from the response.
            chatModel.friendUserId = data.sendUserId
            chatModel.checkFriend(
                SharedPreferenceUtils.getInt(mContext!!, "userId"),
                data.sendUserId
            )
        })
        binding.requestRecycler.adapter = mAdapter

        // The result arrives through the friendRequestList collector started in initModel.
        chatModel.loadFriendRequestList()
    }

    /**
     * Builds a map such as id=42, state=2 from the row's id and the given state. The wait dialog
     * stays open until the dealFriendRequest collector dismisses it.
     */
    private fun dealRequest(data: FriendRequestData, state: String) {
        val map = HashMap<String, String>()
        map["id"] = data.id.toString()
        map["state"] = state
        WaitDialog.show("正在处理")
        chatModel.dealFriendRequest(map)
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.stateLayout.onError {
            // The retry button is found and wired inside the onError block. A retry shows a wait
            // dialog that the list collector dismisses on the next result.
            findViewById<ShapeButton>(R.id.retry_btn).setOnClickListener {
                WaitDialog.show("正在重试")
                chatModel.loadFriendRequestList()
            }
        }
    }


    val chatModel: ChatModel by viewModels()

    override fun initModel() {
        super.initModel()

        lifecycleScope.launch {
            chatModel.friendRequestList.collect {
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    // A success with null data leaves the list and the state view unchanged. An
                    // empty list shows the empty view instead of the content.
                    it.data?.let { data ->
                        mList.clear()
                        mList.addAll(data)
                        mAdapter.notifyDataSetChanged()
                        if (mList.isEmpty()) {
                            binding.stateLayout.showEmpty()
                        } else {
                            binding.stateLayout.showContent()
                        }
                    }
                } else {
                    // The error view is the one that carries the retry button wired in
                    // addEventListener.
                    binding.stateLayout.showError()
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }

        lifecycleScope.launch {
            chatModel.dealFriendRequest.collect {
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, "提交成功")
                    // On success the whole list is fetched again rather than the row being removed
                    // locally. RESULT_OK tells the launching screen that a request was handled. On
                    // failure the list stays as it was.
                    chatModel.loadFriendRequestList()
                    setResult(Activity.RESULT_OK)
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }

        lifecycleScope.launch {
            chatModel.checkFriendData.collect { data ->
                if (data.code == Constants.SUCCESS_CODE) {
                    // A null friendFlag opens no profile.
                    data.friendFlag?.let { flag ->
                        // "1": already friends, open the friend's profile; otherwise the stranger's profile
                        if (flag == "1") {
                            // The friend profile is opened for a result. If it returns RESULT_OK,
                            // a MessageWrap("contact","3") event is posted on EventBus for its
                            // subscribers.
                            startActivityForResult(
                                Intent(mContext, OtherUserFormationActivity::class.java)
                                    .putExtra("userId", chatModel.friendUserId)
                                    .putExtra("relation", data.relation)
                                    .putExtra("type", "5")
                            ) { resultCode, _ ->
                                if (resultCode == Activity.RESULT_OK) {
                                    EventBus.getDefault().post(MessageWrap("contact","3"))
                                }
                            }
                        } else {
                            // A non-friend profile is started without result handling and without
                            // the relation extra.
                            startActivity(
                                Intent(mContext, NotFriendFormationActivity::class.java)
                                    .putExtra("userId", chatModel.friendUserId)
                                    .putExtra("type", "5")
                            )
                        }
                    }
                } else {
                    ToastUtils.showShortToast(mContext!!, data.msg)
                }
            }
        }
    }
}
