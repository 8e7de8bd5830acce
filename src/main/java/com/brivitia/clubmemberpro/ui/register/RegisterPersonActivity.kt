/*
 * Runs a three-step sign-up form: step 1 checks a name and ID number, step 2 collects a photo and
 * picker-filled profile fields, and step 3 verifies a phone code before the account is created.
 * mStep chooses which of the three layouts is visible. nextBtn runs checkStep, which validates the
 * current step and then either advances at once (step 2) or calls mRegisterModel and waits for the
 * result flows collected in initModel. Those flows drive what happens next: a cardAuth success
 * moves to step 2, and a securityCode success calls register. Dictionary lists and the uploaded
 * photo URL are filled asynchronously and read later by the pickers, the validation and the final
 * request.
 */
package com.brivitia.clubmemberpro.ui.register

import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.brarotix.edgeutils.EdgeUtils
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityPersonRegisterBinding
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
import com.brivitia.clubmemberpro.utils.glide.GlideApp
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.PopNotification
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.util.TextInfo
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@AndroidEntryPoint
class RegisterPersonActivity : Hilt_RegisterPersonActivity<ActivityPersonRegisterBinding>() {
    override val binding: ActivityPersonRegisterBinding by viewBinding(
        ActivityPersonRegisterBinding::inflate
    )

    /**
     * Current step, from 1 to 3. It is raised by the cardAuth collector and by step 2 of
     * checkStep, and lowered by lastBtn, which never takes it below 1.
     */
    var mStep = 1
    val mRegisterModel: RegisterModel by viewModels()
    private val commonModel: CommonModel by viewModels()
    /**
     * Each list is filled by the sysDicData collector and passed to a CommonDicDialog when its
     * field is tapped. If the dictionary request has not returned yet, the picker gets an empty
     * list.
     */
    val mBusinessList = ArrayList<Data>()
    val mDicStateList = ArrayList<Data>()
    val mSchoolList = ArrayList<Data>()
    val mWorkTypeList = ArrayList<Data>()
    val mEducationLevelList = ArrayList<Data>()


    override fun initView() {
        super.initView()
        EdgeUtils.edgeSetSystemBarColor(this, R.color.white)
        binding.topLayout.titleTv.text = "个人注册"
        // Five dictionary requests start here and answer through commonModel.sysDicData. Each type
        // string must match a branch in initModel's when, or its result is dropped.
        commonModel.getSysDicData("t_register_user_business")
        commonModel.getSysDicData("t_register_user_state")
        commonModel.getSysDicData("t_graduate_school")
        commonModel.getSysDicData("t_user_work_type")
        commonModel.getSysDicData("t_user_education")
        binding.agreeTv.movementMethod = MyLinkMovementMethod.getInstance()
        binding.privateTv.movementMethod = MyLinkMovementMethod.getInstance()
        // Both links open WebActivity; only the "type" extra ("agree" or "private") tells it which
        // page to show.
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
        // noAutoDismiss keeps the notice up until its button dismisses it explicitly in the
        // listener below.
        PopNotification.show(
            "提醒",
            "实名信息仅用于登录验证、功能实现及安全保护，我们承诺严格保护您的隐私。感谢您的信任！"
        )
            .setButton("知道了")
            .noAutoDismiss()
            .setButton { popNotification, _ ->
                popNotification.dismiss()
                false
            }
    }

    override fun initModel() {
        super.initModel()
        // Each flow is collected in its own lifecycleScope coroutine, so every collector lives
        // until the activity is destroyed and reacts to every emission.
        lifecycleScope.launch {
            mRegisterModel.cardAuth.collect {
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, "验证成功")
                    // A successful ID check is the only route from step 1 to step 2;
                    // changeStepView then swaps in the second layout.
                    mStep++
                    changeStepView()
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        lifecycleScope.launch {
            mRegisterModel.getCode.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, "获取验证码成功")
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        // A verified phone code leads straight into register(), so the account request is sent
        // only after the code check succeeds.
        lifecycleScope.launch {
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
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, "注册成功")
                    // The delay suspends this collector for two seconds so the success toast is
                    // seen before the screen closes.
                    delay(2.seconds)
                    finish()
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        lifecycleScope.launch {
            commonModel.uploadFile.collect {
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    // The returned URL becomes the avatar. Step 2 checks that it is non-null, and
                    // register sends it as "avatar".
                    mRegisterModel.mAvatarPath = it.url
                    GlideApp.with(mContext!!).load(mRegisterModel.mAvatarPath)
                        .error(R.drawable.ease_default_image).into(binding.registerTwoLayout.addIv)
                    ToastUtils.showShortToast(mContext!!, "上传成功")
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        lifecycleScope.launch {
            commonModel.sysDicData.collect {
                // Each result is routed by dicType. Clearing first makes a repeated result replace
                // the list instead of appending to it. Null data leaves the list empty, and an
                // unknown type is ignored.
                when (it.dicType) {
                    "t_register_user_business" -> {
                        mBusinessList.clear()
                        it.data?.let { it1 -> mBusinessList.addAll(it1) }
                    }

                    "t_register_user_state" -> {
                        mDicStateList.clear()
                        it.data?.let { it1 -> mDicStateList.addAll(it1) }
                    }

                    "t_graduate_school" -> {
                        mSchoolList.clear()
                        it.data?.let { it1 -> mSchoolList.addAll(it1) }
                    }

                    "t_user_work_type" -> {
                        mWorkTypeList.clear()
                        it.data?.let { it1 -> mWorkTypeList.addAll(it1) }
                    }

                    "t_user_education" -> {
                        mEducationLevelList.clear()
                        it.data?.let { it1 -> mEducationLevelList.addAll(it1) }
                    }
                }
            }
        }
    }

    /**
     * Builds the request from fields on all three layouts. The map keeps insertion order, and the
     * WaitDialog shown here is dismissed by the register collector.
     */
    fun register() {
        WaitDialog.show("正在注册")
        val keyMap = LinkedHashMap<String, String>()
        keyMap["userName"] = binding.registerOneLayout.nameEt.text.toString()
        keyMap["userCode"] = binding.registerOneLayout.cardEt.text.toString()
        keyMap["sex"] = binding.registerTwoLayout.sexTv.text.toString()
        keyMap["academy"] = binding.registerTwoLayout.schoolTv.text.toString()
        keyMap["industry"] = binding.registerTwoLayout.businessTv.text.toString()
        keyMap["currentState"] = binding.registerTwoLayout.statusTv.text.toString()
        keyMap["phone"] = binding.registerThreeLayout.phoneEt.text.toString()
        keyMap["password"] = binding.registerThreeLayout.pwdEt.text.toString()
        // The !! depends on step 2 having refused to advance while mAvatarPath was null; if it is
        // null here, this line throws.
        keyMap["avatar"] = mRegisterModel.mAvatarPath!!
        keyMap["area"] = binding.registerTwoLayout.locTv.text.toString()
        keyMap["education"] = binding.registerTwoLayout.educationLevelTv.text.toString()
        keyMap["workType"] = binding.registerTwoLayout.workTypeTv.text.toString()
        keyMap["userType"] = "1"
        // The invite code and introduction are optional, so their keys are added only when the
        // field has text.
        if (binding.registerThreeLayout.inviteEt.text.isNotEmpty()) {
            keyMap["regVipId"] = binding.registerThreeLayout.inviteEt.text.toString()
        }
        if (binding.registerTwoLayout.introductionEt.text.isNotEmpty()) {
            keyMap["about"] = binding.registerTwoLayout.introductionEt.text.toString()
        }
        // The minus operator builds a new map without "password" for the log, leaving keyMap
        // itself complete for the request.
        Log.e("keyMap", (keyMap - "password").toString())
        mRegisterModel.register(keyMap)
    }

    /**
     * Validates only the current step's fields, in display order; the first empty one shows a
     * toast and stops. Steps 1 and 3 end in a model call whose collector decides what follows,
     * while step 2 advances here directly.
     */
    private fun checkStep() {
        when (mStep) {
            1 -> {
                if (binding.registerOneLayout.nameEt.text.isEmpty()) {
                    ToastUtils.showShortToast(mContext!!, "请输入姓名")
                    return
                }
                if (binding.registerOneLayout.cardEt.text.isEmpty()) {
                    ToastUtils.showShortToast(mContext!!, "请输入身份证号")
                    return
                }
                WaitDialog.show("正在校验")
                mRegisterModel.cardAuth(
                    binding.registerOneLayout.cardEt.text.toString(),
                    binding.registerOneLayout.nameEt.text.toString()
                )
            }

            2 -> {
                // mAvatarPath is set only by a successful upload, so this blocks step 3 until a
                // photo has been uploaded.
                if (mRegisterModel.mAvatarPath == null) {
                    ToastUtils.showShortToast(mContext!!, "请上传个人照片")
                    return
                }
                if (binding.registerTwoLayout.sexTv.text.isEmpty()) {
                    ToastUtils.showShortToast(mContext!!, "请选择性别")
                    return
                }
                if (binding.registerTwoLayout.schoolTv.text.isEmpty()) {
                    ToastUtils.showShortToast(mContext!!, "请输入院校")
                    return
                }
                if (binding.registerTwoLayout.educationLevelTv.text.isEmpty()) {
                    ToastUtils.showShortToast(mContext!!, "请选择学历")
                    return
                }
                if (binding.registerTwoLayout.businessTv.text.isEmpty()) {
                    ToastUtils.showShortToast(mContext!!, "请选择行业")
                    return
                }
                if (binding.registerTwoLayout.workTypeTv.text.isEmpty()) {
                    ToastUtils.showShortToast(mContext!!, "请选择工作类型")
                    return
                }
                if (binding.registerTwoLayout.statusTv.text.isEmpty()) {
                    ToastUtils.showShortToast(mContext!!, "请选择状态")
                    return
                }
                if (binding.registerTwoLayout.locTv.text.isEmpty()) {
                    ToastUtils.showShortToast(this, "请选择所在地")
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
                // With the agreement box unchecked, the same securityCode request is passed as a
                // callback to NotCheckAgreeDialog, and that dialog decides whether and when it
                // runs.
                if (binding.agreeCk.isChecked() == false) {
                    NotCheckAgreeDialog(this) {
                        mRegisterModel.securityCode(
                            binding.registerThreeLayout.phoneEt.text.toString(),
                            binding.registerThreeLayout.codeEt.text.toString()
                        )
                    }.show(supportFragmentManager, "NotCheckAgreeDialog")
                } else {
                    mRegisterModel.securityCode(
                        binding.registerThreeLayout.phoneEt.text.toString(),
                        binding.registerThreeLayout.codeEt.text.toString()
                    )
                }
            }
        }
    }

    /**
     * Handles only steps 2 and 3, because forward moves never land on step 1. The step-1 layout is
     * restored in lastBtn's handler.
     */
    fun changeStepView() {
        when (mStep) {
            2 -> {
                binding.registerOneLayout.root.visibility = View.GONE
                binding.registerTwoLayout.root.visibility = View.VISIBLE
                binding.registerThreeLayout.root.visibility = View.GONE
                binding.lastBtn.visibility = View.VISIBLE
                binding.stepOneTv.setChecked(false)
                binding.stepTwoTv.setChecked(true)
                binding.stepThreeTv.setChecked(false)
                binding.nextBtn.text = "下一步"
            }

            3 -> {
                binding.registerOneLayout.root.visibility = View.GONE
                binding.registerTwoLayout.root.visibility = View.GONE
                binding.registerThreeLayout.root.visibility = View.VISIBLE
                binding.lastBtn.visibility = View.VISIBLE
                binding.stepOneTv.setChecked(false)
                binding.stepTwoTv.setChecked(false)
                binding.stepThreeTv.setChecked(true)
                // The button label changes on the last step, where nextBtn starts code
                // verification and registration.
                binding.nextBtn.text = "完成注册"
            }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.nextBtn.setOnClickListener {
            checkStep()
        }
        // Going back only changes the view; values already entered stay. Returning to step 1 and
        // pressing next sends the ID check again.
        binding.lastBtn.setOnClickListener {
            if (mStep != 1) {
                mStep--
                when (mStep) {
                    1 -> {
                        binding.registerOneLayout.root.visibility = View.VISIBLE
                        binding.registerTwoLayout.root.visibility = View.GONE
                        binding.registerThreeLayout.root.visibility = View.GONE
                        binding.lastBtn.visibility = View.GONE
                        binding.stepOneTv.setChecked(true)
                        binding.stepTwoTv.setChecked(false)
                        binding.stepThreeTv.setChecked(false)
                        binding.nextBtn.text = "下一步"
                    }

                    2 -> {
                        binding.registerOneLayout.root.visibility = View.GONE
                        binding.registerTwoLayout.root.visibility = View.VISIBLE
                        binding.registerThreeLayout.root.visibility = View.GONE
                        binding.lastBtn.visibility = View.VISIBLE
                        binding.stepOneTv.setChecked(false)
                        binding.stepTwoTv.setChecked(true)
                        binding.stepThreeTv.setChecked(false)
                        binding.nextBtn.text = "下一步"
                    }
                }
            }
        }
        // A phone number is required before a code is requested; changeBtnGetCode is then applied
        // to the same button.
        binding.registerThreeLayout.codeRb.setOnClickListener {
            if (binding.registerThreeLayout.phoneEt.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请输入手机号")
                return@setOnClickListener
            }
            mRegisterModel.getCode(binding.registerThreeLayout.phoneEt.text.toString())
            changeBtnGetCode(binding.registerThreeLayout.codeRb)
        }
        // The picked or captured image path goes straight to upLoadPhoto. The avatar is replaced
        // only when the upload succeeds.
        binding.registerTwoLayout.addIv.setOnClickListener {
            selectTakePhoto {
                upLoadPhoto(it)
            }
        }
        // The chosen item's dictLabel becomes the field text, which checkStep tests for emptiness
        // and register sends as "currentState".
        binding.registerTwoLayout.statusTv.setOnClickListener {
            CommonDicDialog(
                mContext!!,
                mDicStateList,
                {
                    binding.registerTwoLayout.statusTv.setText(it.dictLabel)
                }
            ).show(supportFragmentManager, "StateDicDialog")
        }
        // Same pattern as the status picker; the label is sent as "industry".
        binding.registerTwoLayout.businessTv.setOnClickListener {
            CommonDicDialog(
                mContext!!,
                mBusinessList,
                {
                    binding.registerTwoLayout.businessTv.setText(it.dictLabel)
                }
            ).show(supportFragmentManager, "BusinessDicDialog")
        }
        // The chosen label is sent as "education".
        binding.registerTwoLayout.educationLevelTv.setOnClickListener {
            CommonDicDialog(
                mContext!!,
                mEducationLevelList,
                {
                    binding.registerTwoLayout.educationLevelTv.setText(it.dictLabel)
                }
            ).show(supportFragmentManager, "EducationLevelDicDialog")
        }
        // The chosen label is sent as "workType".
        binding.registerTwoLayout.workTypeTv.setOnClickListener {
            CommonDicDialog(
                mContext!!,
                mWorkTypeList,
                {
                    binding.registerTwoLayout.workTypeTv.setText(it.dictLabel)
                }
            ).show(supportFragmentManager, "WorkTypeDicDialog")

        }
        binding.registerTwoLayout.sexTv.setOnClickListener {
            // The menu item's label text is written into the field as shown; the third item,
            // 取消, only closes the menu.
            BottomMenu.show(arrayOf("男", "女", "取消")).setMessage("")
                .setMessageTextInfo(TextInfo().setGravity(Gravity.CENTER))
                .setMenuTextInfo(TextInfo().setGravity(Gravity.CENTER)).setOnMenuItemClickListener { dialog, text, index ->
                    dialog.dismiss()
                    if (index < 2) binding.registerTwoLayout.sexTv.text = text
                    true
                }
        }

        binding.registerTwoLayout.locTv.setOnClickListener {
            // The string returned by the area dialog is written as-is and later sent as "area".
            AreaSelectDialog(this, 1) {
                binding.registerTwoLayout.locTv.text = it
            }.show(supportFragmentManager, "area")
        }
        // Closes this screen without registering, returning to whichever screen started it.
        binding.hasAccountTv.setOnClickListener {
            finish()
        }
    }

    private fun upLoadPhoto(path: String) {
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        builder.addFormDataPart(
            "file", file.name,
            file.asRequestBody("image/*".toMediaTypeOrNull())
        )
        val requestBody: RequestBody = builder.build()
        WaitDialog.show("正在上传")
        commonModel.uploadFile(requestBody)
    }
}
