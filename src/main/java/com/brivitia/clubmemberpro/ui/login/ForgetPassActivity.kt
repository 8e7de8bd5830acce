/*
 * Password-reset screen: the commit button checks the form and asks the view model to verify the
 * SMS code, and only a successful verification leads to submitting the new password. A separate
 * button requests a code for the entered phone number. Results return through three streams
 * collected in initModel, each showing a toast with the server message on failure.
 */
package com.brivitia.clubmemberpro.ui.login

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityForgetPassBinding
import com.brivitia.clubmemberpro.model.RegisterModel
import com.brivitia.clubmemberpro.utils.Constants
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@AndroidEntryPoint
class ForgetPassActivity : Hilt_ForgetPassActivity<ActivityForgetPassBinding>() {
    override val binding: ActivityForgetPassBinding by viewBinding(ActivityForgetPassBinding::inflate)
    private val viewModel:RegisterModel by viewModels()

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "忘记密码"
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            viewModel.securityCode.collect{
                // A failed code check stops the flow here, while success chains straight into the
                // password change, so the password is never sent for an unverified code.
                if (it.code != Constants.SUCCESS_CODE) {
                    ToastUtils.showToast(mContext!!,it.msg)
                }else{
                    WaitDialog.show("正在提交")
                    //提交修改密码
                    viewModel.modifyPassWord(binding.phoneEt.text.toString(),binding.newPassEt.text.toString(),if (binding.roleRg.checkedRadioButtonId == R.id.person_rb) "1" else "2")
                }
            }
        }
        lifecycleScope.launch {
            viewModel.modifyPassword.collect{
                // The dialog is closed before branching, so it disappears on both success and
                // failure.
                WaitDialog.dismiss()
                if (it.code != Constants.SUCCESS_CODE) {
                    ToastUtils.showToast(mContext!!,it.msg)
                }else{
                    ToastUtils.showToast(mContext!!,"修改成功")
                    // This suspends only this collector; if the activity is destroyed during the
                    // wait, lifecycleScope cancels the coroutine and finish is skipped.
                    delay(2.toDuration(DurationUnit.SECONDS))
                    finish()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.getCode.collect{
                if (it.code != Constants.SUCCESS_CODE) {
                    ToastUtils.showToast(mContext!!,it.msg)
                }else{
                    ToastUtils.showToast(mContext!!,"发送成功")
                }
            }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.commitBtn.setOnClickListener {
            // Checks run in order and the first empty field stops the submit with its own toast;
            // passwords are compared as exact strings, without trimming.
            if (binding.phoneEt.text.toString().isEmpty()){
                ToastUtils.showToast(mContext!!,"请输入手机号")
                return@setOnClickListener
            }
            if (binding.codeEt.text.toString().isEmpty()){
                ToastUtils.showToast(mContext,"请输入验证码")
                return@setOnClickListener
            }
            if (binding.newPassEt.text.toString().isEmpty()){
                ToastUtils.showToast(mContext,"请输入新密码")
                return@setOnClickListener
            }
            if (binding.againPassEt.text.isEmpty()){
                ToastUtils.showToast(mContext,"请输入确认密码")
                return@setOnClickListener
            }
            if (binding.newPassEt.text.toString() != binding.againPassEt.text.toString()){
                ToastUtils.showToast(mContext,"两次密码不一致")
                return@setOnClickListener
            }
            // Only phone and code are sent here; the new password goes out later, in the
            // securityCode collector.
            viewModel.securityCode(binding.phoneEt.text.toString(),binding.codeEt.text.toString())
        }
        binding.codeRb.setOnClickListener {
            if (binding.phoneEt.text.toString().isEmpty()){
                ToastUtils.showToast(mContext!!,"请输入手机号")
                return@setOnClickListener
            }
            viewModel.getCode(binding.phoneEt.text.toString())
            // Called without waiting for the getCode result, so it runs even when sending fails.
            changeBtnGetCode(binding.codeRb)
        }
    }
}
