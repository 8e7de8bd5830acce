/*
 * Shows the signed-in user's promotion list and invite code, and opens a member's profile when a
 * row is tapped. initView builds the adapter and requests the list, while initModel collects two
 * flows. The promotion-list result fills mList and switches the state layout. The friend-check
 * result picks which profile activity to open. A row tap stores the member id in
 * chatModel.friendUserId before calling checkFriend, so the friend-check collector later reads
 * that same id when it builds the intent.
 */
package com.brivitia.clubmemberpro.ui.myformation

import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityMyPromotionBinding
import com.brivitia.clubmemberpro.entry.Item
import com.brivitia.clubmemberpro.entry.MessageWrap
import com.brivitia.clubmemberpro.model.ChatModel
import com.brivitia.clubmemberpro.model.PromotionModel
import com.brivitia.clubmemberpro.ui.myformation.adpter.PromotionAdapter
import com.brivitia.clubmemberpro.ui.otherformation.NotFriendFormationActivity
import com.brivitia.clubmemberpro.ui.otherformation.OtherUserFormationActivity
import com.brivitia.clubmemberpro.utils.ClipboardHelper
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.hjq.shape.view.ShapeButton
import com.itxca.msa.IManageStartActivity
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class MyPromotionActivity : Hilt_MyPromotionActivity<ActivityMyPromotionBinding>() {

    override val binding: ActivityMyPromotionBinding by viewBinding(ActivityMyPromotionBinding::inflate)

    private val promotionModel by viewModels<PromotionModel>()

    internal val chatModel: ChatModel by viewModels<ChatModel>()

    internal lateinit var mAdapter: PromotionAdapter
    private lateinit var clipboardHelper: ClipboardHelper

    /**
     * Handed to PromotionAdapter by reference, so the list collector clears and refills this same
     * instance rather than replacing it, which keeps the adapter reading current data.
     */
    internal val mList = ArrayList<Item>()

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "宣传推广"
        clipboardHelper = ClipboardHelper(this)
        // The callback receives a row position, used as an index into mList. The item's id is
        // saved on chatModel first because the checkFriendData collector takes the user id from
        // friendUserId, not from the response.
        mAdapter = PromotionAdapter(mList) {
            var item = mList[it]
            chatModel.friendUserId = item.id
            chatModel.checkFriend(SharedPreferenceUtils.getInt(mContext!!, "userId"), item.id)
        }
        binding.rvList.adapter = mAdapter
        promotionModel.loadMyPromotionList()
        //重试加载
        binding.stateLayout.onError {
            findViewById<ShapeButton>(R.id.retry_btn).setOnClickListener {
                WaitDialog.show("正在重试")
                promotionModel.loadMyPromotionList()
            }
        }


    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            // Every emission dismisses the wait dialog, success or not. On success the invite code
            // becomes an empty string when vipId is null, and a null item leaves the list and
            // state layout unchanged.
            promotionModel.myPromotionList.collect { data ->
                WaitDialog.dismiss()
                if (data.code == Constants.SUCCESS_CODE) {
                    binding.tvInviteCode.text = data.vipId ?: ""
                    data.item?.apply {
                        mList.clear()
                        mList.addAll(this)
                        // An empty list from a successful load shows the empty state rather than
                        // an empty content view.
                        if (mList.isEmpty()) binding.stateLayout.showEmpty() else binding.stateLayout.showContent()
                        mAdapter.notifyDataSetChanged()
                    }
                } else {
                    // Any non-success code shows the error state, which is where the retry button
                    // gets its listener.
                    binding.stateLayout.showError()
                    ToastUtils.showShortToast(mContext!!, data.msg)
                }
            }
        }
        lifecycleScope.launch {
            chatModel.checkFriendData.collect { data ->
                if (data.code == Constants.SUCCESS_CODE) {
                    data.friendFlag?.apply {
                        // A friendFlag of "1" opens the friend profile for a result and also
                        // passes relation. Any other value opens the non-friend profile, and a
                        // null friendFlag opens nothing.
                        when (this) {
                            "1" -> {
                                startActivityForResult(
                                    Intent(
                                        mContext,
                                        OtherUserFormationActivity::class.java
                                    ).putExtra("userId", chatModel.friendUserId)
                                        .putExtra("relation", data.relation)
                                ) { resultCode, _ ->
                                    if (resultCode == AppCompatActivity.RESULT_OK) {
                                        // The contact message is posted only when the friend
                                        // profile returns RESULT_OK.
                                        EventBus.getDefault()
                                            .post(MessageWrap("contact", "3"))
                                    }
                                }
                            }
                            else -> {
                                startActivity(
                                    Intent(
                                        mContext,
                                        NotFriendFormationActivity::class.java
                                    ).putExtra("userId", chatModel.friendUserId)
                                )
                            }
                        }

                    }
                } else {
                    ToastUtils.showShortToast(mContext!!, data.msg)
                }
            }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        // Copies whatever the invite code view shows, which stays at its initial text until a
        // successful load sets vipId.
        binding.tvInviteCode.setOnClickListener {
            ToastUtils.showShortToast(mContext!!, "复制成功!")
            clipboardHelper.copyText(binding.tvInviteCode.text.toString())
        }
        binding.qrLayout.setOnClickListener {
            startActivity(Intent(mContext, PersonQrActivity::class.java))
        }
    }
}
