/*
 * Runs a phone-number and SMS-code login screen by collecting three result flows from two view
 * models. Tapping the code button requests a code from registerModel and starts the button
 * countdown. Tapping login checks the fields and submits phone and code to
 * registerModel.securityCode, going through an agreement dialog first when the box is unchecked. A
 * passed code check calls viewModel.login with the chosen role. A successful login stores
 * auto-login, user id and token in shared preferences, then opens MainActivity.
 */
package com.brivitia.clubmemberpro.ui.login

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityLoginPhoneCodeBinding
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.model.RegisterModel
import com.brivitia.clubmemberpro.selfview.MyLinkMovementMethod
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.dialog.NotCheckAgreeDialog
import com.brivitia.clubmemberpro.ui.web.WebActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginPhoneActivity : Hilt_LoginPhoneActivity<ActivityLoginPhoneCodeBinding>() {

    override val binding by viewBinding(ActivityLoginPhoneCodeBinding::inflate)

    private val viewModel: CommonModel by viewModels()
    private val registerModel: RegisterModel by viewModels()

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "手机验证码登录"
        binding.agreeTv.movementMethod = MyLinkMovementMethod.getInstance()
        binding.privateTv.movementMethod = MyLinkMovementMethod.getInstance()
        // The two links open the same WebActivity and differ only in the type extra, "agree" or
        // "private".
        binding.agreeTv.setOnClickListener {
            val intent = Intent(mContext, WebActivity::class.java)
            intent.putExtra("type", "agree")
            startActivity(intent)
        }
        binding.privateTv.setOnClickListener {
            val intent = Intent(mContext, WebActivity::class.java)
            intent.putExtra("type", "private")
            startActivity(intent)
        }
    }

    override fun initModel() {
        super.initModel()
        // 验证码
        lifecycleScope.launch {
            // Only reports the request result: the countdown was already started on tap, whatever
            // this result is.
            registerModel.getCode.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, "验证码已发送")
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        // 安全验证登录
        lifecycleScope.launch {
            // Login starts only after the server accepts the code; a failure just shows the server
            // message.
            registerModel.securityCode.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    WaitDialog.show("正在登录")
                    // Role is "1" only when person_rb is checked; any other choice, including none
                    // (checkedRadioButtonId returns -1), sends "2".
                    val role = if (binding.roleRg.checkedRadioButtonId == R.id.person_rb) {
                        "1"
                    } else {
                        "2"
                    }
                    viewModel.login(binding.phoneEt.text.toString(),"","3",role)
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        // 登录返回
        lifecycleScope.launch {
            viewModel.loginData.collect {
                // Dismisses the wait dialog shown at code success for every login result, success
                // or failure.
                WaitDialog.dismiss()
                if (it.code != Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                    return@collect
                } else {
                    ToastUtils.showShortToast(mContext!!, "登录成功")
                    SharedPreferenceUtils.saveBoolean(mContext!!, "autoLogin", true)
                    // The user id is saved only when the whole chain is non-null, but the token on
                    // the next line is saved even if data is null.
                    it.data?.user?.id?.let { id -> SharedPreferenceUtils.saveInt(mContext!!, "userId", id) }
                    SharedPreferenceUtils.saveString(mContext!!, "token", it.data?.token)
                    // Holds for two seconds while the success toast is visible; finishAffinity
                    // then closes this screen and the activities below it in the task.
                    delay(2000)
                    startActivity(Intent(mContext!!, MainActivity::class.java))
                    finishAffinity()
                }
            }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.codeRb.setOnClickListener {
            // isEmpty checks only length, so a phone of spaces passes and is sent as typed.
            if (binding.phoneEt.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请输入手机号")
                return@setOnClickListener
            }
            registerModel.getCode(binding.phoneEt.text.toString())
            changeBtnGetCode(binding.codeRb)
        }
        binding.loginBtn.setOnClickListener {
            if (binding.phoneEt.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请输入手机号")
                return@setOnClickListener
            }
            if (binding.codeEt.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请输入验证码")
                return@setOnClickListener
            }
            // The dialog's callback reads phone and code when it runs, so edits made while the
            // dialog is open are what gets submitted.
            if (!binding.agreeCk.isChecked) {
                NotCheckAgreeDialog(this) {
                    registerModel.securityCode(
                        binding.phoneEt.text.toString(),
                        binding.codeEt.text.toString()
                    )
                }.show(supportFragmentManager, "NotCheckAgreeDialog")
                return@setOnClickListener
            }
            registerModel.securityCode(
                binding.phoneEt.text.toString(),
                binding.codeEt.text.toString()
            )
        }
    }

}
