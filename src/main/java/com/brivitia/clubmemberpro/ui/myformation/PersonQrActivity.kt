/*
 * Shows the signed-in user's avatar, name and QR code image. initView sets the title and asks
 * userModel for the user whose id is stored in shared preferences, and initModel collects
 * userModel.userInfo and fills the views from each emitted result, or shows a toast when the
 * result's code is not the success code.
 */
package com.brivitia.clubmemberpro.ui.myformation

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityPersonQrBinding
import com.brivitia.clubmemberpro.model.UserModel
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.glide.GlideApp
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PersonQrActivity : Hilt_PersonQrActivity<ActivityPersonQrBinding>() {

    override val binding: ActivityPersonQrBinding by viewBinding(ActivityPersonQrBinding::inflate)

    private val userModel: UserModel by viewModels()

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "二维码"
        // The requested info is not returned here; it arrives later through the userInfo flow
        // collected in initModel.
        userModel.getUserInfo(SharedPreferenceUtils.getInt(mContext!!, "userId"))
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            // Runs until lifecycleScope is cancelled, so every later emission redraws the avatar,
            // name and QR code.
            userModel.userInfo.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    // A success result with a null user leaves the views unchanged and shows no
                    // toast.
                    it.user?.let { user ->
                        GlideApp.with(mContext!!)
                            .load(user.avatar).error(R.drawable.img_avatar_default)
                            .into(binding.avatarIv)
                        binding.nameTv.text = user.userName
                        // Unlike the avatar, the QR load sets no error image.
                        GlideApp.with(mContext!!).load(user.qrCode).into(binding.qrIv)
                    }
                } else ToastUtils.showShortToast(mContext!!, it.msg ?: "获取用户信息失败")
            }
        }
    }
}
