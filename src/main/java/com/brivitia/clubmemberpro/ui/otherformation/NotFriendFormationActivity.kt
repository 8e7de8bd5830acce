/*
 * Shows another member's profile for the user id passed in the launching intent and offers actions
 * on it: send a friend request, chat, request authorization, open a payment QR page or a website.
 * initView reads the id and asks userModel for the profile, and initModel collects the results on
 * lifecycleScope, filling the views. The same collector caches avatarPath, receiveRegId and
 * vipState, which the click handlers in addEventListener read later. Until a successful profile
 * arrives, those fields keep their initial values.
 */
package com.brivitia.clubmemberpro.ui.otherformation

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.brarotix.edgeutils.EdgeUtils
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityNotFriendFormationBinding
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
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 *    desc   : 用户信息页面
 */
@AndroidEntryPoint
class NotFriendFormationActivity :
    Hilt_NotFriendFormationActivity<ActivityNotFriendFormationBinding>() {

    /**
     * Inflated lazily by the viewBinding delegate the first time it is read.
     */
    override val binding: ActivityNotFriendFormationBinding by viewBinding(ActivityNotFriendFormationBinding::inflate)

    /**
     * Id of the profile being shown, or 0 when the intent has no "userId" extra; it is passed to
     * the friend request, authorization, payment and chat actions.
     */
    private var friendId = 0
    /**
     * Filled from the loaded user and passed to ChatActivity.
     */
    var avatarPath: String = ""
    /**
     * Filled from the loaded user; sent with the friend request and passed to chat.
     */
    var receiveRegId: String = ""
    /**
     * Compared with "1" before authorization is allowed.
     */
    var vipState: String = ""

    /**
     * Activity-scoped ViewModel supplying the userInfo flow collected in initModel.
     */
    private val userModel: UserModel by viewModels()
    private val chatModel: ChatModel by viewModels()

    override fun initView() {
        super.initView()
        EdgeUtils.edgeSetSystemBarColor(this, R.color.white)
        binding.topLayout.titleTv.text = "用户资料"

        // A missing extra falls back to 0, which is still sent to getUserInfo below.
        friendId = intent.getIntExtra("userId", 0)
        // Returns nothing here; the result reaches the screen through userModel.userInfo,
        // collected in initModel.
        userModel.getUserInfo(friendId)

        // When the shown id matches the logged-in id stored under "userId", the add-friend and
        // chat buttons are hidden.
        if (friendId == SharedPreferenceUtils.getInt(mContext!!, "userId")) {
            binding.commitBtn.visibility = View.GONE
            binding.chatBtn.visibility = View.GONE
        }

        // The "type" extra hides buttons: "chat" hides the chat button, "5" hides the add-friend
        // button, and any other value leaves both as they are.
        if (intent.getStringExtra("type").isNullOrEmpty().not()) {
            if (intent.getStringExtra("type") == "chat") {
                binding.chatBtn.visibility = View.GONE
            } else if (intent.getStringExtra("type") == "5") {
                binding.commitBtn.visibility = View.GONE
            }
        }
    }

    /**
     * The wait dialog opened here is closed by the addFriend collector in initModel, on success
     * and on failure alike.
     */
    private fun sendFriend() {
        WaitDialog.show("正在发送")
        // Sends the logged-in id, the viewed friendId, the locally stored "pushId" and the viewed
        // user's receiveRegId, which is empty if the profile has not loaded yet.
        chatModel.addFriend(
            SharedPreferenceUtils.getInt(mContext!!, "userId"), friendId,
            SharedPreferenceUtils.getString(mContext!!, "pushId"),
            receiveRegId
        )
    }

    override fun initModel() {
        super.initModel()
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed, and each
        // new emission refills the views.
        lifecycleScope.launch {
            userModel.userInfo.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    binding.vipTimeTv.text = "剩余" + it.inDays + "天"
                    val user = it.user
                    if (user != null) {
                        avatarPath = user.avatar.toString()
                        receiveRegId = user.registrationId
                        vipState = user.state
                        binding.nameTv.text = user.userName
                        GlideApp.with(mContext!!)
                            .load(user.avatar)
                            .error(R.drawable.ease_default_image)
                            .into(binding.avatarIv)
                        // Example: industry "IT" and workType "Dev" give "IT  Dev" with two spaces
                        // between; a null or empty workType leaves only the industry.
                        binding.jobTv.text = user.industry + if (user.workType.isNullOrEmpty().not()) "  ${user.workType}" else ""
                        val academy = user.academy
                        if (academy != null) {
                            binding.schoolTv.visibility = View.VISIBLE
                            binding.schoolTv.text = academy + if (user.education.isNullOrEmpty().not()) "  ${user.education}" else ""
                        } else {
                            // Without an academy the same text view shows registered capital
                            // instead, with an empty number when capital is null, and its
                            // visibility is left unchanged.
                            binding.schoolTv.text = "注册资本:" + (user.capital ?: "") + "万元"
                        }
                        val currentState = user.currentState
                        if (currentState != null) {
                            binding.currentStateTv.visibility = View.VISIBLE
                            binding.currentStateTv.text = currentState
                        } else {
                            binding.currentStateTv.visibility = View.GONE
                        }
                        // A null area is shown as "-".
                        binding.locationTv.text = user.area ?: "-"

                        val sex = user.sex
                        if (sex != null) {
                            binding.sexTv.visibility = View.VISIBLE
                            binding.sexTv.text = sex + if (user.era.isNullOrEmpty().not()) "  ${user.era}" else ""
                        } else {
                            binding.sexTv.visibility = View.GONE
                        }
                        binding.personIntroduceTv.text = user.about ?: ""
                    }
                    val vip = it.vip
                    if (vip != null) {
                        // The year text is set only when L is non-null; a negative L puts a minus
                        // sign in front of yyyy, and a null L leaves the year text as it was.
                        it.L?.let { l ->
                            if (l < 0) {
                                binding.vipYearTv.text = "-" + vip.yyyy
                            } else {
                                binding.vipYearTv.text = vip.yyyy.toString()
                            }
                        }
                        binding.vipMonthTv.text = vip.MM.toString()
                        binding.vipDayTv.text = vip.dd.toString()
                        binding.vipHourTv.text = vip.HH.toString()
                        binding.vipMinTv.text = vip.mm.toString()
                    }

                    // Only userType "1" gets the personal-introduction label; any other value, and
                    // a null user, get the legal-person label.
                    if (it.user?.userType == "1") {
                        binding.transTempTv.text = "个人简介"
                    } else {
                        binding.transTempTv.text = "法人简介"
                    }

                    val perfectVip = it.perfectVip
                    if (perfectVip != null) {
                        binding.perfectYearTv.text = perfectVip.yyyy.toString()
                        binding.perfectMonthTv.text = perfectVip.MM.toString()
                        binding.perfectDayTv.text = perfectVip.dd.toString()
                        binding.perfectHourTv.text = perfectVip.HH.toString()
                        binding.perfectMinTv.text = perfectVip.mm.toString()
                    }

                    it.level?.let { level ->
                        binding.levelTv.text = level
                        // The three entry levels share the pg_temp_vip background; a level not
                        // listed here keeps whatever background the layout already has.
                        when (level) {
                            "非会员" -> binding.vipLevelLayout.setBackgroundResource(R.drawable.pg_temp_vip)
                            "试用期" -> binding.vipLevelLayout.setBackgroundResource(R.drawable.pg_temp_vip)
                            "正式会员" -> binding.vipLevelLayout.setBackgroundResource(R.drawable.pg_temp_vip)
                            "标准期" -> binding.vipLevelLayout.setBackgroundResource(R.drawable.pg_standard_vip)
                            "尊贵期" -> binding.vipLevelLayout.setBackgroundResource(R.drawable.pg_zungui_vip)
                            "高级期" -> binding.vipLevelLayout.setBackgroundResource(R.drawable.pg_high_vip)
                            "超级期" -> binding.vipLevelLayout.setBackgroundResource(R.drawable.pg_super_vip)
                        }
                    }
                } else {
                    // Uses the server message when there is one, otherwise a generic failure text.
                    ToastUtils.showShortToast(mContext!!, it.msg ?: "获取用户信息失败")
                }
            }
        }
        lifecycleScope.launch {
            chatModel.addFriend.collect {
                // Dismissed before the result is checked, so the dialog never stays open after a
                // response.
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, "发送成功,请等待对方同意")
                    // Hiding the button stops a second request from being sent from this screen.
                    binding.commitBtn.visibility = View.GONE
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg ?: "发送失败")
                }
            }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.commitBtn.setOnClickListener { sendFriend() }
        binding.personWebsiteTv.setOnClickListener { Utils.toWeb("https://www.company.example/", mContext!!) }
        binding.personShouquanTv.setOnClickListener {
            // Until the profile loads, vipState is not "1", so this branch shows the not-member
            // toast.
            if (vipState != "1") {
                ToastUtils.showShortToast(mContext!!, "对方不是会员，不能发起授权")
                return@setOnClickListener
            }
            AddAuthActivity.actionToAuth(this, friendId)
        }
        // The viewed user's id is passed under the "userId" extra.
        binding.personPayTv.setOnClickListener { startActivity(Intent(mContext, MoneyQrShowActivity::class.java).putExtra("userId", friendId)) }
        binding.chatBtn.setOnClickListener {
            // The name is taken from what nameTv currently shows, so before the profile loads it
            // is the layout's text and the avatar and registration id are still empty.
            ChatActivity.startChat(this, friendId, binding.nameTv.text.toString(), avatarPath, receiveRegId)
        }
    }

}
