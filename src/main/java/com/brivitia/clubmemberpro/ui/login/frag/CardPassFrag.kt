/*
 * Handles login with an ID number and password by reusing the account-login layout, hiding its
 * company option and turning the phone field into a plain-text ID field. Taps on the login button
 * check both fields and the agreement box on the host LoginActivity, then call viewModel.login.
 * The result comes back through loginData, which initData collects. On success the fragment stores
 * the login state, waits, and opens MainActivity. mViewBinding is lateinit, so onCreateView must
 * assign it before initData or addEventListener reads it.
 */
package com.brivitia.clubmemberpro.ui.login.frag

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseFragment
import com.brivitia.clubmemberpro.databinding.FragLoginAccountBinding
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.dialog.NotCheckAgreeDialog
import com.brivitia.clubmemberpro.ui.login.ForgetPassActivity
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.ui.login.LoginPhoneActivity
import com.brivitia.clubmemberpro.ui.register.RegisterCompanyActivity
import com.brivitia.clubmemberpro.ui.register.RegisterPersonActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.PopNotification
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.dialogx.util.TextInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 身份证号 + 密码登录
 */
@AndroidEntryPoint
class CardPassFrag:Hilt_CardPassFrag() {
    companion object {
        /**
         * Each call builds a new fragment with no arguments bundle.
         */
        fun getInstance() = CardPassFrag()
    }

    /**
     * Reading this before onCreateView has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: FragLoginAccountBinding

    /**
     * The model is scoped to this fragment, so only this fragment sees its loginData emissions.
     */
    private val viewModel: CommonModel by viewModels()

    override fun initData() {
        super.initData()
        initView()

        // noAutoDismiss keeps the privacy notice on screen until its button listener dismisses it.
        PopNotification.show("提醒","实名信息仅用于登录验证、功能实现及安全保护，我们承诺严格保护您的隐私。感谢您的信任！").setButton("知道了").noAutoDismiss().setButton(
            OnDialogButtonClickListener<PopNotification> { dialog, v ->
                dialog.dismiss()
                false
            })

        // Collection runs in lifecycleScope until the fragment is destroyed, and every emission
        // closes the wait dialog first, so the dialog also closes on failure.
        lifecycleScope.launch {
            viewModel.loginData.collect {
                WaitDialog.dismiss()
                // A failed result shows the server message and stores nothing.
                if (it.code!=Constants.SUCCESS_CODE){
                    ToastUtils.showShortToast(mContext!!, it.msg)
                    return@collect
                }
                ToastUtils.showShortToast(mContext!!, "登录成功")
                SharedPreferenceUtils.saveBoolean(mContext!!, "autoLogin",true)
                // userId is saved only when the response carries a non-null id, while token is
                // saved even when it is null.
                it.data?.user?.id?.let { id -> SharedPreferenceUtils.saveInt(mContext!!, "userId", id) }
                SharedPreferenceUtils.saveString(mContext!!, "token", it.data?.token)
                // The two-second pause leaves the success toast visible before the screen changes.
                delay(2000)
                startActivity(Intent(mContext!!, MainActivity::class.java))
                // finishAffinity closes the login activities so Back does not return to them.
                activity?.finishAffinity()
            }
        }
    }

    private fun initView() {
        mViewBinding.companyRb.visibility = View.GONE

        // Plain text input lets the user type any characters instead of phone-style input.
        mViewBinding.phoneEt.inputType = InputType.TYPE_CLASS_TEXT
        mViewBinding.phoneEt.hint = "请输入身份证号"


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = FragLoginAccountBinding.inflate(inflater,container,false)
        return mViewBinding.root
    }

    override fun addEventListener() {
        super.addEventListener()

        mViewBinding.phoneCodeBtn.setOnClickListener {
            startActivity(Intent(mContext, LoginPhoneActivity::class.java))
        }

        mViewBinding.forgetPassTv.setOnClickListener {
            startActivity(Intent(mContext, ForgetPassActivity::class.java))
        }

        mViewBinding.loginBtn.setOnClickListener {
            if (mViewBinding.phoneEt.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请输入身份证号")
                return@setOnClickListener
            }
            if (mViewBinding.passEt.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请输入密码")
                return@setOnClickListener
            }

            // Casting throws if the host is not a LoginActivity, and when activity is null the
            // agreement check is skipped and login proceeds directly.
            if (activity != null && !(activity as LoginActivity).isAgreeChecked()) {
                // The lambda passed to the dialog repeats the same wait-dialog, role and login
                // steps as the direct path below.
                NotCheckAgreeDialog(requireActivity()) {
                    WaitDialog.show("正在登录")
                    // Role is "1" only when person_rb is checked, and any other state, including
                    // no selection, gives "2".
                    val role = if (mViewBinding.roleRg.checkedRadioButtonId == R.id.person_rb) "1" else "2"

                    viewModel.login(
                        mViewBinding.phoneEt.text.toString(), mViewBinding.passEt.text.toString(),
                        "2", role
                    )
                }.show(childFragmentManager, "NotCheckAgreeDialog")
                return@setOnClickListener
            }

            WaitDialog.show("正在登录")
            val role = if (mViewBinding.roleRg.checkedRadioButtonId == R.id.person_rb) "1" else "2"

            viewModel.login(
                mViewBinding.phoneEt.text.toString(), mViewBinding.passEt.text.toString(),
                "2", role
            )
        }

        mViewBinding.registerTv.setOnClickListener {
            // Menu indexes map in order: 0 opens personal registration, 1 opens company
            // registration, and 2 (cancel) only dismisses.
            BottomMenu.show(arrayOf("个人账号注册", "企业账号注册", "取消")).setMessage("").setMessageTextInfo(
                TextInfo().setGravity(Gravity.CENTER)
            ).setMenuTextInfo(TextInfo().setGravity(Gravity.CENTER))
                .setOnMenuItemClickListener { fragmentDialog, text, index ->
                    when (index) {
                        0 -> {
                            fragmentDialog.dismiss()
                            startActivity(Intent(mContext, RegisterPersonActivity::class.java))
                        }
                        1 -> {
                            fragmentDialog.dismiss()
                            startActivity(Intent(mContext, RegisterCompanyActivity::class.java))
                        }
                        else -> {

                            fragmentDialog.dismiss()
                        }
                    }
                    true
                }
        }

    }
}
