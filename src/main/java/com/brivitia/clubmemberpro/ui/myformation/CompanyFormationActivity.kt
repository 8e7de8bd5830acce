/*
 * Lets a signed-in company user edit its profile. The screen loads the stored user and two
 * dictionary lists, and lets the user pick an avatar, industry, area and state. On submit it sends
 * the name and code for authentication before saving. Requests go out through the CommonModel,
 * UserModel and RegisterModel view models, and their results come back through flows collected in
 * initModel, which fill the form, the pick lists and mAvatarPath. Saving runs as a fixed chain:
 * commit button, local checks, checkCode, the companyAuth result, updateUserFormation, then the
 * updateUserInfo result, which closes the screen with RESULT_OK on success.
 */
package com.brivitia.clubmemberpro.ui.myformation

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityCompanyFormationBinding
import com.brivitia.clubmemberpro.entry.Data
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.model.RegisterModel
import com.brivitia.clubmemberpro.model.UserModel
import com.brivitia.clubmemberpro.ui.dialog.AreaSelectDialog
import com.brivitia.clubmemberpro.ui.dialog.CommonDicDialog
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.brivitia.clubmemberpro.utils.glide.GlideApp
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@AndroidEntryPoint
class CompanyFormationActivity : Hilt_CompanyFormationActivity<ActivityCompanyFormationBinding>() {
    override val binding: ActivityCompanyFormationBinding by viewBinding(ActivityCompanyFormationBinding::inflate)

    private val commonModel: CommonModel by viewModels()
    private val userModel: UserModel by viewModels()

    /**行业*/
    private val mBusinessList = ArrayList<Data>()

    /**状态*/
    private val mStateList = ArrayList<Data>()
    /**
     * Avatar URL sent as the avatar field on save. Both the upload collector and the user info
     * collector write it, so whichever emits last sets the value. An empty value leaves avatar out
     * of the request.
     */
    private var mAvatarPath = ""
    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "编辑资料"
        // Both dictionary requests share one sysDicData flow, and the collector tells them apart
        // by dicType, so these type strings must match the branches in initModel.
        commonModel.getSysDicData("t_register_user_business")
        commonModel.getSysDicData("t_register_enterprise_user_state")
        // Loads the profile for the id saved under userId, the same id updateUserFormation sends;
        // the userInfo collector copies the result into the form.
        userModel.getUserInfo(SharedPreferenceUtils.getInt(mContext!!, "userId"))
        binding.registerTwoLayout.inviteLayout.visibility = View.VISIBLE
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.registerTwoLayout.addIv.setOnClickListener {
            // The picked photo's path is uploaded at once; the avatar view and mAvatarPath change
            // only when the upload result comes back.
            selectTakePhoto {
                upLoadPhoto(it)
            }
        }
        binding.registerTwoLayout.businessTv.setOnClickListener {
            // Only the label of the chosen entry is shown, and that label text is what gets sent
            // later as industry.
            CommonDicDialog(mContext!!, mBusinessList, {
                binding.registerTwoLayout.businessTv.text = it.dictLabel
            }).show(supportFragmentManager, "BusinessDicDialog")
        }

        binding.registerTwoLayout.locTv.setOnClickListener {
            AreaSelectDialog(this, 1) {
                binding.registerTwoLayout.locTv.text = it
            }.show(supportFragmentManager, "area")
        }
        binding.registerTwoLayout.statusTv.setOnClickListener {
            CommonDicDialog(mContext!!, mStateList, {
                binding.registerTwoLayout.statusTv.text = it.dictLabel
            }).show(supportFragmentManager, "StateDicDialog")
        }
        // Checks run in form order and stop at the first empty field with one toast; the
        // introduction is optional and is not checked.
        binding.commitBtn.setOnClickListener {
            if (binding.registerOneLayout.nameEt.text.isEmpty()) {
                ToastUtils.showShortToast(this, "请输入企业名称")
                return@setOnClickListener
            }
            if (binding.registerOneLayout.cardEt.text.isEmpty()) {
                ToastUtils.showShortToast(this, "请输入信用代码")
                return@setOnClickListener
            }
            if (binding.registerTwoLayout.locTv.text.isEmpty()) {
                ToastUtils.showShortToast(this, "请选择所在地")
                return@setOnClickListener
            }
            if (binding.registerTwoLayout.businessTv.text.isEmpty()) {
                ToastUtils.showShortToast(this, "请选择行业")
                return@setOnClickListener
            }
            if (binding.registerTwoLayout.moneyEt.text.isEmpty()) {
                ToastUtils.showShortToast(this, "请输入注册资本")
                return@setOnClickListener
            }
            if (binding.registerTwoLayout.statusTv.text.isEmpty()) {
                ToastUtils.showShortToast(this, "请选择状态")
                return@setOnClickListener
            }

            // Passing these checks does not save yet: checkCode authenticates first, and the save
            // starts from the companyAuth collector.
            checkCode()
        }
    }

    fun updateUserFormation() {
        WaitDialog.show("正在提交")
        // Every value is sent as the string taken from the form text; for example a capital entry
        // of 500 is sent as "500".
        var map = mutableMapOf<String, String>()
        map["id"] = SharedPreferenceUtils.getInt(
            mContext,
            "userId"
        ).toString()
        map["userName"] = binding.registerOneLayout.nameEt.text.toString()
        map["userCode"] = binding.registerOneLayout.cardEt.text.toString()
        if (mAvatarPath.isNotEmpty()) {
            map["avatar"] = mAvatarPath
        }
        map["currentState"] = binding.registerTwoLayout.statusTv.text.toString()
        map["area"] = binding.registerTwoLayout.locTv.text.toString()
        map["industry"] = binding.registerTwoLayout.businessTv.text.toString()
        map["capital"] = binding.registerTwoLayout.moneyEt.text.toString()
        // about is left out of the map, not sent empty, when the introduction is blank.
        if (binding.registerTwoLayout.introductionEt.text.isNotEmpty()) {
            map["about"] = binding.registerTwoLayout.introductionEt.text.toString()
        }
        userModel.updateUserInfo(map)
    }

    private val mRegisterModel: RegisterModel by viewModels()

    /**校验信用代码*/
    private fun checkCode() {
        // Name and code are checked again here, so a direct call also stops on empty fields; a
        // code that Utils.checkCard rejects stops before any request is made.
        if (binding.registerOneLayout.nameEt.text.isEmpty()) {
            ToastUtils.showShortToast(this, "请输入企业名称")
            return
        }
        if (binding.registerOneLayout.cardEt.text.isEmpty()) {
            ToastUtils.showShortToast(this, "请输入信用代码")
            return
        }
        if (!Utils.checkCard(binding.registerOneLayout.cardEt.text.toString())) {
            ToastUtils.showShortToast(this, "请输入正确的信用代码")
            return
        }
        WaitDialog.show("正在认证")
        // Only code and name go to the authentication request; the other fields are sent by
        // updateUserFormation after it succeeds.
        val map = mutableMapOf<String, String>()
        map["userCode"] = binding.registerOneLayout.cardEt.text.toString()
        map["userName"] = binding.registerOneLayout.nameEt.text.toString()
        mRegisterModel.companyAuth(map)
    }

    override fun initModel() {
        super.initModel()
        // Each flow is collected in its own coroutine on lifecycleScope, because collect suspends;
        // a single coroutine would never reach the later collectors.
        lifecycleScope.launch {
            commonModel.uploadFile.collect {
                // The WaitDialog shown by upLoadPhoto is dismissed on every result, success or
                // not.
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    GlideApp.with(mContext!!)
                        .load(it.url)
                        .error(R.drawable.ease_default_image)
                        .into(binding.registerTwoLayout.addIv)
                    mAvatarPath = it.url!!
                    ToastUtils.showShortToast(mContext!!, "上传成功")
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        lifecycleScope.launch {
            commonModel.sysDicData.collect {
                // Results with any other dicType are ignored. A null data list still clears the
                // matching list, leaving it empty.
                when (it.dicType) {
                    "t_register_user_business" -> {
                        mBusinessList.clear()
                        it.data?.let { it1 ->
                            mBusinessList.addAll(it1)
                        }
                    }
                    "t_register_enterprise_user_state" -> {
                        mStateList.clear()
                        it.data?.let { it1 ->
                            mStateList.addAll(it1)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            userModel.userInfo.collect {
                // A result without a user leaves the form untouched. Area, avatar, invite, about,
                // capital and state fall back to empty strings when null.
                it.user?.let { data ->
                    GlideApp.with(mContext!!)
                        .load(data.avatar)
                        .error(R.drawable.ease_default_image)
                        .into(binding.registerTwoLayout.addIv)
                    binding.registerOneLayout.nameEt.setText(data.userName)
                    binding.registerOneLayout.cardEt.setText(data.userCode)
                    binding.registerTwoLayout.businessTv.text = data.industry
                    binding.registerTwoLayout.locTv.text = data.area ?: ""
                    mAvatarPath = data.avatar ?: ""
                    binding.registerTwoLayout.inviteTv.text = data.regVipId ?: ""
                    binding.registerTwoLayout.introductionEt.setText(data.about ?: "")
                    binding.registerTwoLayout.moneyEt.setText(data.capital ?: "")
                    binding.registerTwoLayout.statusTv.text = data.currentState ?: ""
                }
            }
        }
        lifecycleScope.launch {
            userModel.updateUserInfo.collect {
                WaitDialog.dismiss()
                // A null or different code counts as failure and shows the server message. On
                // success the screen stays open for two seconds after the toast, then returns
                // RESULT_OK and finishes.
                if (it.code != null && it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, "提交成功")
                    delay(2.seconds)
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        lifecycleScope.launch {
            mRegisterModel.companyAuth.collect {
                WaitDialog.dismiss()
                if (it.code != null && it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, "认证成功")
                    // Only a successful authentication leads to saving. A failure ends the chain
                    // here with the message, and the profile is not updated.
                    updateUserFormation()
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
    }

    private fun upLoadPhoto(path: String) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        builder.addFormDataPart("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        val parts = builder.build()
        WaitDialog.show("正在上传")
        commonModel.uploadFile(parts)
    }
}
