/*
 * Shows another user's profile and lets the viewer block, unblock or delete that contact, open a
 * chat, request authorization or open a payment QR screen. initView reads the target id and
 * relation from the launching intent, sets which controls are visible and asks UserModel for the
 * user's info. initModel collects UserModel and ChatModel flows and redraws the screen from each
 * reply. The info collector fills friendId's name, avatar, registrationId and vip state, which the
 * click handlers in addEventListener later pass on. Block and delete replies share one flow, told
 * apart by ChatModel.addBlackType.
 */
package com.brivitia.clubmemberpro.ui.otherformation

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.brarotix.edgeutils.EdgeUtils.edgeSetSystemBarColor
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityOtherUserFormationBinding
import com.brivitia.clubmemberpro.model.ChatModel
import com.brivitia.clubmemberpro.model.UserModel
import com.brivitia.clubmemberpro.ui.auth.AddAuthActivity
import com.brivitia.clubmemberpro.ui.chat.ChatActivity
import com.brivitia.clubmemberpro.ui.myformation.MoneyQrShowActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.brivitia.clubmemberpro.utils.glide.GlideApp
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 其他用户信息概览
 * */
@AndroidEntryPoint
class OtherUserFormationActivity :
    Hilt_OtherUserFormationActivity<ActivityOtherUserFormationBinding>() {
    override val binding by viewBinding(ActivityOtherUserFormationBinding::inflate)
    /**
     * Id of the profiled user, taken from the "userId" extra and 0 when it is missing; every
     * request and navigation on this screen uses it.
     */
    private var friendId = 0
    private val userModel by viewModels<UserModel>()

    @PublishedApi
    internal val chatModel by viewModels<ChatModel>()
    /**
     * These three stay empty until the user info arrives, so chat or authorization started earlier
     * gets empty values.
     */
    var registrationId = ""
    var mVipState = ""
    var avatarPath = ""
    override fun initView() {
        super.initView()
        this.edgeSetSystemBarColor(R.color.white)
        friendId = intent.getIntExtra("userId", 0)
        binding.topLayout.titleTv.text = "用户资料"
        // Only starts the request; the reply comes back through userInfo, collected in initModel.
        userModel.getUserInfo(friendId)
        val relation = intent.getStringExtra("relation")
        val blackUserId = intent.getIntExtra("blackUserId", 0)
        // Relation "2" means a block exists: when the stored "userId" equals blackUserId, the
        // current user is the blocker, so the switch shows as on and delete is hidden. Otherwise
        // the switch is hidden and delete is offered. The bottom layout is hidden in both cases.
        if (relation == "2") {
            //黑名单
            if (blackUserId == SharedPreferenceUtils.getInt(mContext!!, "userId")) {
                binding.blackRl.visibility = View.VISIBLE
                //已经拉黑
                binding.blackSwitch.isChecked = true
                binding.deleteContactTv.visibility = View.GONE
            } else {
                binding.blackRl.visibility = View.GONE
                //还没拉黑,此时能删除联系人
                binding.deleteContactTv.visibility = View.VISIBLE
            }
            binding.bottomLayout.visibility = View.GONE
        } else if (relation == "5") {
            binding.controlLayout.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
        } else {
            // For any other relation, the bottom layout is hidden only when a non-empty "type"
            // extra was passed.
            if (!intent.getStringExtra("type").isNullOrEmpty()) {
                binding.bottomLayout.visibility = View.GONE
            }
        }
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            // Each emission repaints the whole profile; the collector lives as long as
            // lifecycleScope.
            userModel.userInfo.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    // Set even when user is null, since inDays sits on the reply itself.
                    binding.vipTimeTv.text = "剩余${it.inDays}天"
                    it.user?.let { user ->
                        mVipState = user.state
                        registrationId = user.registrationId
                        binding.nameTv.text = user.userName
                        avatarPath = user.avatar ?: ""
                        GlideApp.with(mContext!!)
                            .load(user.avatar)
                            .error(R.drawable.ease_default_image)
                            .into(binding.avatarIv)
                        // For example, industry "A" with workType "B" gives "A  B"; an empty or
                        // null workType leaves just "A".
                        binding.jobTv.text =
                            user.industry + if (user.workType.isNullOrEmpty()) "" else "  ${user.workType}"
                        if (user.academy != null) {
                            binding.schoolTv.visibility = View.VISIBLE
                            binding.schoolTv.text =
                                user.academy + if (user.education.isNullOrEmpty()) "" else "  ${user.education}"
                        } else {
                            // Without academy, schoolTv shows the registered capital instead
                            // (blank amount when capital is null), and its visibility is left
                            // unchanged.
                            binding.schoolTv.text = "注册资本:${user.capital ?: ""}万元"
                        }

                        if (user.currentState != null) {
                            binding.currentStateTv.visibility = View.VISIBLE
                            binding.currentStateTv.text = user.currentState
                        } else {
                            binding.currentStateTv.visibility = View.GONE
                        }
                        binding.locationTv.text = user.area ?: "-"
                        if (user.sex != null) {
                            binding.sexTv.visibility = View.VISIBLE
                            binding.sexTv.text =
                                user.sex + if (user.era.isNullOrEmpty()) "" else "  ${user.era}"
                        } else {
                            binding.sexTv.visibility = View.GONE
                        }
                        binding.personIntroduceTv.text = user.about ?: ""
                    }
                    // Only userType "1" gets the personal label; any other value, or a missing
                    // user, gets the legal-person label.
                    if (it.user?.userType == "1") {
                        binding.transTempTv.text = "个人简介"
                    } else {
                        binding.transTempTv.text = "法人简介"
                    }
                    //个人vip
                    it.vip?.let { vip ->
                        it.L?.toInt()?.let { day ->
                            binding.vipYearTv.text =
                                if (day >= 0) vip.yyyy.toString() else "-${vip.yyyy}"
                        }
                        binding.vipMonthTv.text = vip.MM.toString()
                        binding.vipDayTv.text = vip.dd.toString()
                        binding.vipHourTv.text = vip.HH.toString()
                        binding.vipMinTv.text = vip.mm.toString()
                    }
                    //完善vip
                    it.perfectVip?.let {
                        binding.perfectYearTv.text = it.yyyy.toString()
                        binding.perfectMonthTv.text = it.MM.toString()
                        binding.perfectDayTv.text = it.dd.toString()
                        binding.perfectHourTv.text = it.HH.toString()
                        binding.perfectMinTv.text = it.mm.toString()
                    }
                    // The level text picks the card background; "非会员" and "正式会员" reuse the trial
                    // drawable, and an unlisted level keeps the current background.
                    it.level?.let { level ->
                        binding.levelTv.text = level
                        when (level) {
                            "尊贵期" -> {
                                binding.vipLevelLayout.setBackgroundResource(R.drawable.pg_zungui_vip)
                            }

                            "标准期" -> {
                                binding.vipLevelLayout.setBackgroundResource(R.drawable.pg_standard_vip)
                            }

                            "试用期" -> {
                                binding.vipLevelLayout.setBackgroundResource(R.drawable.pg_temp_vip)
                            }

                            "超级期" -> {
                                binding.vipLevelLayout.setBackgroundResource(R.drawable.pg_super_vip)
                            }

                            "非会员" -> {
                                binding.vipLevelLayout.setBackgroundResource(R.drawable.pg_temp_vip)
                            }

                            "高级期" -> {
                                binding.vipLevelLayout.setBackgroundResource(R.drawable.pg_high_vip)
                            }

                            "正式会员" -> {
                                binding.vipLevelLayout.setBackgroundResource(R.drawable.pg_temp_vip)
                            }
                        }
                    }
                } else {
                    // Falls back to a generic message when the server sends none.
                    ToastUtils.showShortToast(mContext!!, it.msg ?: "获取用户信息失败")
                }
            }
        }
        lifecycleScope.launch {
            // One flow carries the replies for block ("1"), delete ("2") and unblock ("3"),
            // matching the codes the listeners send. addBlackType is read when the reply arrives,
            // to pick the layout change.
            chatModel.addBlackList.collect {
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, it.msg ?: "提交成功")
                    // Set for every successful action, so the caller sees RESULT_OK after block,
                    // unblock or delete.
                    setResult(Activity.RESULT_OK)
                    if (chatModel.addBlackType == "1") {
                        binding.deleteContactTv.visibility = View.GONE
                        // After blocking, the delete button and bottom layout are hidden;
                        // unblocking shows them again.
                        binding.bottomLayout.visibility = View.GONE
                    } else if (chatModel.addBlackType == "3") {
                        binding.deleteContactTv.visibility = View.VISIBLE
                        binding.bottomLayout.visibility = View.VISIBLE
                    }
                    if (chatModel.addBlackType == "2") {
                        // Waits 1.5 s so the success toast is seen before the screen closes after
                        // a delete.
                        delay(1500)
                        finish()
                    }
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg ?: "提交失败")
                }
            }
        }

        lifecycleScope.launch {
            // Only reports the send result as a toast; the screen's layout is not changed.
            chatModel.sendMsg.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, it.msg ?: "发送成功")
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg ?: "发送失败")
                }
            }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        // Any change of the checked state sends a request: "1" when switched on, "3" when switched
        // off.
        binding.blackSwitch.setOnCheckedChangeListener { compoundButton, checked ->
            Log.e("xxx", "xx" + checked)
            if (checked) {
                WaitDialog.show("正在提交")
                chatModel.addBlackList(friendId, "1")
            } else {
                WaitDialog.show("正在提交")
                chatModel.addBlackList(friendId, "3")
            }
        }
        binding.deleteContactTv.setOnClickListener {
            // The delete request ("2") is sent only from the confirm button; cancel just closes
            // the dialog.
            MessageDialog.show("提醒", "确定删除该联系人吗？", "确定", "取消")
                .setOkButtonClickListener { dialog, _ ->
                    dialog.dismiss()
                    WaitDialog.show("正在提交")
                    chatModel.addBlackList(friendId, "2")
                    true
                }.setCancelButtonClickListener { dialog, _ ->
                    dialog.dismiss()
                    true
                }
        }
        //个人网站
        binding.personWebsiteTv.setOnClickListener {
            Utils.toWeb("https://www.site.example/", mContext!!)
        }
        //个人授权
        binding.personShouquanTv.setOnClickListener {
            // Authorization needs the other user's state to be "1". Before the info loads,
            // mVipState is empty, so the request is refused.
            if (mVipState != "1") {
                ToastUtils.showShortToast(mContext!!, "对方不是会员，不能发起授权")
                return@setOnClickListener
            }
            AddAuthActivity.actionToAuth(this@OtherUserFormationActivity, friendId)
        }
        // Opens the payment QR screen for this user, passing the id under the same "userId" key
        // this screen reads.
        binding.personPayTv.setOnClickListener {
            this.startActivity(
                Intent(mContext, MoneyQrShowActivity::class.java)
                    .putExtra("userId", friendId)
            )
        }
        binding.commitBtn.setOnClickListener {
            // The name is read from the displayed text view, so before the info loads it is
            // whatever the layout shows.
            ChatActivity.startChat(
                this,
                friendId,
                binding.nameTv.text.toString(),
                avatarPath,
                registrationId
            )
        }
    }
}
