/*
 * Runs a three-step company sign-up form on one screen, with three stacked layouts of which mStep
 * decides the visible one. Step one sends the name and credit code to RegisterModel.companyAuth
 * and moves on only when that result reports success. Step two is checked locally. Step three
 * verifies the SMS code through securityCode, and a successful result triggers register(), which
 * gathers fields from all three layouts into one request map. Click handlers only fire requests,
 * while every outcome is handled by the flow collectors started in initModel.
 */
package com.brivitia.clubmemberpro.ui.register

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.brarotix.edgeutils.EdgeUtils
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityCompanyRegisterBinding
import com.brivitia.clubmemberpro.entry.Data
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.model.RegisterModel
import com.brivitia.clubmemberpro.selfview.MyLinkMovementMethod
import com.brivitia.clubmemberpro.ui.dialog.AreaSelectDialog
import com.brivitia.clubmemberpro.ui.dialog.CommonDicDialog
import com.brivitia.clubmemberpro.ui.dialog.NotCheckAgreeDialog
import com.brivitia.clubmemberpro.ui.web.WebActivity
import com.brivitia.clubmemberpro.utils.Constants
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
class RegisterCompanyActivity : Hilt_RegisterCompanyActivity<ActivityCompanyRegisterBinding>() {

    override val binding: ActivityCompanyRegisterBinding
        by viewBinding(ActivityCompanyRegisterBinding::inflate)

    /**
     * Current step, from 1 to 3. It is raised by the companyAuth success collector and by step two
     * of checkStep, and lowered by lastBtn; checkStep, changeStepView and lastBtn all read it to
     * pick the layout.
     */
    private var mStep = 1

    private val mRegisterModel by viewModels<RegisterModel>()
    private val commonModel by viewModels<CommonModel>()

    /**
     * Picker options passed to CommonDicDialog as they stand when the picker is opened; each list
     * stays empty until its sysDicData result arrives.
     */
    private val mBusinessList = ArrayList<Data>()
    private val mStateList = ArrayList<Data>()
    /**
     * Holds the URL returned by the upload, not a local file path; while empty, register() leaves
     * the avatar key out.
     */
    private var mAvatarPath = ""

    override fun initView() {
        super.initView()
        EdgeUtils.edgeSetSystemBarColor(this, R.color.white)
        binding.topLayout.titleTv.text = "企业注册"

        // Both requests report through the single sysDicData flow, so these type strings must
        // match the when branches in initModel that sort the results into the two lists.
        commonModel.getSysDicData("t_register_enterprise_user_state")
        commonModel.getSysDicData("t_register_user_business")
        binding.agreeTv.movementMethod = MyLinkMovementMethod.getInstance()
        binding.privateTv.movementMethod = MyLinkMovementMethod.getInstance()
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
        lifecycleScope.launch {
            // Only shows a toast; the code button's state is changed at click time by
            // changeBtnGetCode, whatever this result turns out to be.
            mRegisterModel.getCode.collect {
                if (it.code != Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                } else {
                    ToastUtils.showShortToast(mContext!!, "获取验证码成功")
                }
            }
        }
        lifecycleScope.launch {
            // A successful code check is the only path that reaches register(), so the sign-up
            // request never goes out with an unverified code.
            mRegisterModel.securityCode.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    register()
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        lifecycleScope.launch {
            mRegisterModel.register.collect {
                // Dismisses the wait dialog shown by register(). On success the two-second delay
                // suspends this collector before finish(), so the toast is seen before the screen
                // closes.
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, "注册成功")
                    delay(2.seconds)
                    finish()
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        lifecycleScope.launch {
            commonModel.sysDicData.collect {
                // A dicType matching neither branch is ignored. Each list is cleared before the
                // new data is added, so a repeated result replaces it rather than adding
                // duplicates; null data leaves the list empty.
                when (it.dicType) {
                    "t_register_user_business" -> {
                        mBusinessList.clear()
                        it.data?.let { list ->
                            mBusinessList.addAll(list)
                        }
                    }

                    "t_register_enterprise_user_state" -> {
                        mStateList.clear()
                        it.data?.let { list ->
                            mStateList.addAll(list)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            mRegisterModel.companyAuth.collect {
                // Dismisses the wait dialog shown in step one of checkStep; success moves mStep
                // from 1 to 2 and changeStepView then shows layout two.
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, "认证成功")
                    mStep++
                    changeStepView()
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        lifecycleScope.launch {
            commonModel.uploadFile.collect {
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    // Shows the uploaded image in the add button itself, with the error drawable
                    // used if loading the URL fails.
                    GlideApp.with(mContext!!).load(it.url)
                        .error(R.drawable.ease_default_image)
                        .into(binding.registerTwoLayout.addIv)
                    mAvatarPath = it.url!!
                    ToastUtils.showShortToast(mContext!!, "上传成功")
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
    }


    // 注册
    private fun register() {
        // Builds the request from all three layouts. The keys avatar, regVipId and about are added
        // only when non-empty, userType is always "2", and area, industry and currentState carry
        // the text the pickers wrote into their TextViews.
        WaitDialog.show("正在注册")
        val map = mutableMapOf<String, String>()
        if (mAvatarPath.isNotEmpty()) {
            map["avatar"] = mAvatarPath
        }
        map["userName"] = binding.registerOneLayout.nameEt.text.toString()
        map["userCode"] = binding.registerOneLayout.cardEt.text.toString()
        map["area"] = binding.registerTwoLayout.locTv.text.toString()
        map["industry"] = binding.registerTwoLayout.businessTv.text.toString()
        map["capital"] = binding.registerTwoLayout.moneyEt.text.toString()
        map["phone"] = binding.registerThreeLayout.phoneEt.text.toString()
        map["password"] = binding.registerThreeLayout.pwdEt.text.toString()
        map["userType"] = "2"
        map["currentState"] = binding.registerTwoLayout.statusTv.text.toString()
        if (binding.registerThreeLayout.inviteEt.text.isNotEmpty()) {
            map["regVipId"] = binding.registerThreeLayout.inviteEt.text.toString()
        }
        if (binding.registerTwoLayout.introductionEt.text.isNotEmpty()) {
            map["about"] = binding.registerTwoLayout.introductionEt.text.toString()
        }
        mRegisterModel.register(map)
    }

    // 上传图片
    private fun upLoadPhoto(path: String) {
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        multipartBuilder.addFormDataPart("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        val multipartBody = multipartBuilder.build()
        WaitDialog.show("正在上传")
        commonModel.uploadFile(multipartBody)
    }

    /**
     * Checks the fields of the current step in order and stops at the first failure with a toast.
     * Step one also checks the code's format with Utils.checkCard, then waits for companyAuth
     * before advancing. Step two advances at once. Step three never changes mStep and hands off to
     * securityCode.
     */
    private fun checkStep() {
        when (mStep) {
            1 -> {
                if (binding.registerOneLayout.nameEt.text.toString().isEmpty()) {
                    ToastUtils.showShortToast(this, "请输入企业名称")
                    return
                }
                if (binding.registerOneLayout.cardEt.text.toString().isEmpty()) {
                    ToastUtils.showShortToast(this, "请输入信用代码")
                    return
                }
                if (!Utils.checkCard(binding.registerOneLayout.cardEt.text.toString())) {
                    ToastUtils.showShortToast(this, "请输入正确的信用代码")
                    return
                }
                WaitDialog.show("正在认证")
                val map = mutableMapOf<String, String>()
                map["userCode"] = binding.registerOneLayout.cardEt.text.toString()
                map["userName"] = binding.registerOneLayout.nameEt.text.toString()
                mRegisterModel.companyAuth(map)
            }

            2 -> {
                // Step two checks only that each field is non-empty; the capital field accepts any
                // text here.
                if (binding.registerTwoLayout.locTv.text.isEmpty()) {
                    ToastUtils.showShortToast(this, "请选择所在地")
                    return
                }
                if (binding.registerTwoLayout.businessTv.text.isEmpty()) {
                    ToastUtils.showShortToast(this, "请选择行业")
                    return
                }
                if (binding.registerTwoLayout.moneyEt.text.isEmpty()) {
                    ToastUtils.showShortToast(this, "请输入注册资本")
                    return
                }
                if (binding.registerTwoLayout.statusTv.text.isEmpty()) {
                    ToastUtils.showShortToast(this, "请选择状态")
                    return
                }

                mStep++
                changeStepView()
            }

            3 -> {
                if (binding.registerThreeLayout.phoneEt.text.isEmpty()) {
                    ToastUtils.showShortToast(mContext!!, "请输入手机号")
                    return
                }
                if (binding.registerThreeLayout.codeEt.text.isEmpty()) {
                    ToastUtils.showShortToast(mContext!!, "请输入验证码")
                    return
                }
                if (binding.registerThreeLayout.pwdEt.text.isEmpty()) {
                    ToastUtils.showShortToast(mContext!!, "请输入密码")
                    return
                }
                if (!binding.agreeCk.isChecked) {
                    // When the agreement box is unchecked, NotCheckAgreeDialog gets a callback
                    // that makes the same securityCode call. The return below stops that call from
                    // also running directly.
                    NotCheckAgreeDialog(this) {
                        mRegisterModel.securityCode(
                            binding.registerThreeLayout.phoneEt.text.toString(),
                            binding.registerThreeLayout.codeEt.text.toString()
                        )
                    }.show(supportFragmentManager, "NotCheckAgreeDialog")
                    return
                }

                mRegisterModel.securityCode(
                    binding.registerThreeLayout.phoneEt.text.toString(),
                    binding.registerThreeLayout.codeEt.text.toString()
                )
            }
        }
    }

    // 改变步骤
    private fun changeStepView() {
        // Only steps 2 and 3 are handled, because forward moves can land only there; the step-one
        // layout is restored by the lastBtn handler. Step 3 relabels nextBtn as the final submit
        // button.
        when (mStep) {
            2 -> {
                binding.registerOneLayout.root.visibility = View.GONE
                binding.registerTwoLayout.root.visibility = View.VISIBLE
                binding.registerThreeLayout.root.visibility = View.GONE
                binding.lastBtn.visibility = View.VISIBLE
                binding.stepOneTv.isChecked = false
                binding.stepTwoTv.isChecked = true
                binding.stepThreeTv.isChecked = false
                binding.nextBtn.text = "下一步"
            }

            3 -> {
                binding.registerOneLayout.root.visibility = View.GONE
                binding.registerTwoLayout.root.visibility = View.GONE
                binding.registerThreeLayout.root.visibility = View.VISIBLE
                binding.lastBtn.visibility = View.VISIBLE
                binding.stepOneTv.isChecked = false
                binding.stepTwoTv.isChecked = false
                binding.stepThreeTv.isChecked = true
                binding.nextBtn.text = "完成注册"
            }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.registerTwoLayout.addIv.setOnClickListener {
            selectTakePhoto { path -> upLoadPhoto(path) }
        }

        binding.nextBtn.setOnClickListener { checkStep() }

        binding.lastBtn.setOnClickListener {
            // Back does nothing on step one. Otherwise it decrements mStep and redraws the same
            // way changeStepView does: 3 goes to 2, and 2 goes to 1, which hides lastBtn again.
            // Going back to step one means the next press of nextBtn re-runs companyAuth.
            if (mStep == 1) return@setOnClickListener
            mStep--
            when (mStep) {
                1 -> {
                    binding.registerOneLayout.root.visibility = View.VISIBLE
                    binding.registerTwoLayout.root.visibility = View.GONE
                    binding.registerThreeLayout.root.visibility = View.GONE
                    binding.lastBtn.visibility = View.GONE
                    binding.stepOneTv.isChecked = true
                    binding.stepTwoTv.isChecked = false
                    binding.stepThreeTv.isChecked = false
                    binding.nextBtn.text = "下一步"
                }

                2 -> {
                    binding.registerOneLayout.root.visibility = View.GONE
                    binding.registerTwoLayout.root.visibility = View.VISIBLE
                    binding.registerThreeLayout.root.visibility = View.GONE
                    binding.lastBtn.visibility = View.VISIBLE
                    binding.stepOneTv.isChecked = false
                    binding.stepTwoTv.isChecked = true
                    binding.stepThreeTv.isChecked = false
                    binding.nextBtn.text = "下一步"
                }

            }

        }

        binding.registerTwoLayout.businessTv.setOnClickListener {
            // The chosen entry's dictLabel is written into the TextView, and register() later
            // reads that TextView as industry.
            CommonDicDialog(mContext!!, mBusinessList, { data: Data ->
                binding.registerTwoLayout.businessTv.text = data.dictLabel
            }).show(supportFragmentManager, "BusinessDicDialog")
        }

        binding.registerTwoLayout.statusTv.setOnClickListener {
            // Same pattern for the state picker; its label becomes currentState in register().
            CommonDicDialog(mContext!!, mStateList, { data: Data ->
                binding.registerTwoLayout.statusTv.text = data.dictLabel
            }).show(supportFragmentManager, "StatusDicDialog")
        }

        binding.registerTwoLayout.locTv.setOnClickListener {
            // The selected area text goes into locTv, which step two checks for emptiness and
            // register() sends as area.
            AreaSelectDialog(this, 1) {
                binding.registerTwoLayout.locTv.text = it
            }.show(supportFragmentManager, "area")
        }

        // Closes this screen without saving any entered data.
        binding.hasAccountTv.setOnClickListener { finish() }

        // Requires a phone number, then requests a code and calls changeBtnGetCode right away,
        // without waiting for the getCode result.
        binding.registerThreeLayout.codeRb.setOnClickListener {
            if (binding.registerThreeLayout.phoneEt.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请输入手机号")
                return@setOnClickListener
            }
            mRegisterModel.getCode(binding.registerThreeLayout.phoneEt.text.toString())
            changeBtnGetCode(binding.registerThreeLayout.codeRb)
        }

    }

}
