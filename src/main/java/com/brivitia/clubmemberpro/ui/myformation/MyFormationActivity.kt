/*
 * Edits the signed-in user's profile. initView requests five dictionary lists and the stored
 * user's profile. initModel collects four results: dictionary data fills the option lists behind
 * the picker dialogs, the profile prefills the form and avatar, an upload replaces the avatar, and
 * a successful update closes the screen. The field pickers write labels into text views, and the
 * commit button checks those views before updateUserFormation sends them. userModel.avatarPath is
 * shared state: the profile load and each successful upload set it, and updateUserFormation reads
 * it.
 */
package com.brivitia.clubmemberpro.ui.myformation

import android.app.Activity
import android.util.Log
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.brarotix.edgeutils.EdgeUtils.edgeSetSystemBarColor
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityMyFormationBinding
import com.brivitia.clubmemberpro.entry.Data
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.model.UserModel
import com.brivitia.clubmemberpro.ui.dialog.AreaSelectDialog
import com.brivitia.clubmemberpro.ui.dialog.CommonDicDialog
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.glide.GlideApp
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.util.TextInfo
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@AndroidEntryPoint
class MyFormationActivity : Hilt_MyFormationActivity<ActivityMyFormationBinding>() {
    override val binding by viewBinding(ActivityMyFormationBinding::inflate)

    private val commonModel: CommonModel by viewModels()
    private val userModel: UserModel by viewModels()

    /**
     * Each option list stays empty until the response for its dictionary type arrives. The
     * collector in initModel then clears it and refills the same instance. The list is handed to a
     * CommonDicDialog only when its field is tapped, so a tap before the response shows whatever
     * the list holds at that moment.
     */
    private var mBusinessList = arrayListOf<Data>()
    private var mDicStateList = arrayListOf<Data>()
    private var mSchoolList = arrayListOf<Data>()
    private var mWorkTypeList = arrayListOf<Data>()
    private var mEducationLevelList = arrayListOf<Data>()

    override fun initView() {
        super.initView()
        edgeSetSystemBarColor(R.color.white)
        binding.topLayout.titleTv.setText("编辑资料")
        // These five type keys must match the branches of the sysDicData collector in initModel; a
        // response whose type has no branch there is dropped.
        commonModel.getSysDicData("t_register_user_business")
        commonModel.getSysDicData("t_register_user_state")
        commonModel.getSysDicData("t_graduate_school")
        commonModel.getSysDicData("t_user_work_type")
        commonModel.getSysDicData("t_user_education")
        // The same "userId" preference is sent back as "id" when updating, so the profile loaded
        // here and the one updated are the same user.
        userModel.getUserInfo(SharedPreferenceUtils.getInt(mContext!!, "userId"))
        // The invite row is made visible here; its text comes from regVipId when the profile
        // arrives and is never sent in the update.
        binding.registerTwoLayout.inviteLayout.isVisible = true
    }

    /**
     * Sends every profile field as text; the avatar is sent only when avatarPath has been set, by
     * the profile load or an upload.
     */
    private fun updateUserFormation() {
        WaitDialog.show("正在修改")
        val map = mutableMapOf<String, String>()
        map["id"] = SharedPreferenceUtils.getInt(mContext!!, "userId").toString()
        // Picker fields hold display labels (dictLabel or menu text), so the server receives
        // labels, not dictionary values.
        map["sex"] = binding.registerTwoLayout.sexTv.text.toString()
        map["academy"] = binding.registerTwoLayout.schoolTv.text.toString()
        map["industry"] = binding.registerTwoLayout.businessTv.text.toString()
        map["currentState"] = binding.registerTwoLayout.statusTv.text.toString()
        map["education"] = binding.registerTwoLayout.educationLevelTv.text.toString()
        map["workType"] = binding.registerTwoLayout.workTypeTv.text.toString()
        // A null avatarPath leaves the "avatar" key out entirely rather than sending an empty
        // value.
        userModel.avatarPath?.let { map["avatar"] = it }
        // When reached from the commit button, locTv has already been checked as non-empty, so
        // "area" is then always present; "about" is the only truly optional field.
        if (binding.registerTwoLayout.locTv.text.length > 0) {
            map["area"] = binding.registerTwoLayout.locTv.text.toString()
        }
        if (binding.registerTwoLayout.introductionEt.text.length > 0) {
            map["about"] = binding.registerTwoLayout.introductionEt.text.toString()
        }
        Log.e("keyMap", map.toString())
        userModel.updateUserInfo(map)
    }

    override fun addEventListener() {
        super.addEventListener()

        binding.registerTwoLayout.addIv.setOnClickListener {
            // The path handed back by the base activity's picker goes straight to upload; the
            // avatar view changes only after the upload result arrives.
            selectTakePhoto { url ->
                upLoadPhoto(url)
            }
        }

        binding.registerTwoLayout.statusTv.setOnClickListener {
            // The dialog's callback writes only the chosen item's dictLabel into the field; the
            // item's other data is discarded.
            CommonDicDialog(mContext!!, mDicStateList, { text ->
                binding.registerTwoLayout.statusTv.setText(text.dictLabel)
            }).show(supportFragmentManager, "StateDicDialog")
        }

        binding.registerTwoLayout.businessTv.setOnClickListener {
            CommonDicDialog(mContext!!, mBusinessList, { text ->
                binding.registerTwoLayout.businessTv.setText(text.dictLabel)
            }).show(supportFragmentManager, "BusinessDicDialog")
        }

        binding.registerTwoLayout.educationLevelTv.setOnClickListener {
            CommonDicDialog(mContext!!, mEducationLevelList, { text ->
                binding.registerTwoLayout.educationLevelTv.setText(text.dictLabel)
            }).show(supportFragmentManager, "EducationLevelDicDialog")
        }

        binding.registerTwoLayout.workTypeTv.setOnClickListener {
            CommonDicDialog(mContext!!, mWorkTypeList, { text ->
                binding.registerTwoLayout.workTypeTv.setText(text.dictLabel)
            }).show(supportFragmentManager, "WorkTypeDicDialog")
        }

        binding.registerTwoLayout.schoolTv.setOnClickListener {
            CommonDicDialog(mContext!!, mSchoolList, { text ->
                binding.registerTwoLayout.schoolTv.setText(text.dictLabel)
            }).show(supportFragmentManager, "SchoolDicDialog")
        }

        binding.registerTwoLayout.sexTv.setOnClickListener {
            // The menu has three items: indices 0 and 1 are the two sexes and index 2 is cancel.
            BottomMenu.show(arrayOf("男", "女", "取消"))
                .setMessage("")
                .setMessageTextInfo(TextInfo().setGravity(Gravity.CENTER))
                .setMenuTextInfo(TextInfo().setGravity(Gravity.CENTER))
                .setOnMenuItemClickListener { menu, sequence, i ->
                    menu.dismiss()
                    // Picking cancel (i == 2) leaves the current value; any other pick stores the
                    // item text itself, for example tapping index 1 writes "女".
                    if (i < 2) binding.registerTwoLayout.sexTv.setText(sequence)
                    return@setOnMenuItemClickListener true
                }
        }

        binding.registerTwoLayout.locTv.setOnClickListener {
            // The callback receives the chosen area as text and stores it unchanged in locTv,
            // which becomes the "area" field.
            AreaSelectDialog(this, 1) {
                binding.registerTwoLayout.locTv.setText(it)
            }.show(supportFragmentManager, "area")
        }

        binding.commitBtn.setOnClickListener {
            // Checks run in this fixed order and stop at the first empty field with its own toast.
            // Only the introduction may be left blank.
            if (binding.registerTwoLayout.sexTv.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请选择性别")
                return@setOnClickListener
            }
            if (binding.registerTwoLayout.schoolTv.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请选择院校")
                return@setOnClickListener
            }
            if (binding.registerTwoLayout.educationLevelTv.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请选择学历")
                return@setOnClickListener
            }
            if (binding.registerTwoLayout.businessTv.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请选择行业")
                return@setOnClickListener
            }
            if (binding.registerTwoLayout.workTypeTv.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请选择工作类型")
                return@setOnClickListener
            }
            if (binding.registerTwoLayout.statusTv.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请选择状态")
                return@setOnClickListener
            }
            if (binding.registerTwoLayout.locTv.text.isEmpty()) {
                ToastUtils.showShortToast(this, "请选择所在地")
                return@setOnClickListener
            }
            updateUserFormation()
        }
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            commonModel.uploadFile.collect {
                // This dismisses the wait dialog shown by upLoadPhoto, on success and on failure
                // alike.
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    GlideApp
                        .with(mContext!!)
                        .load(it.url)
                        .error(R.drawable.ease_default_image)
                        .into(binding.registerTwoLayout.addIv)
                    // Only a successful upload replaces avatarPath. After a failure the previous
                    // avatar URL is kept and will be sent on update.
                    userModel.avatarPath = it.url
                    ToastUtils.showShortToast(mContext!!, "上传成功")
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }

        lifecycleScope.launch {
            commonModel.sysDicData.collect {
                // A result with null data still clears its list, leaving it empty; unknown types
                // change nothing.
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

        lifecycleScope.launch {
            userModel.userInfo.collect {
                // A response without a user leaves the form as it is, including any values already
                // picked.
                if (it.user != null) {
                    GlideApp
                        .with(mContext!!)
                        .load(it.user.avatar)
                        .error(R.drawable.ease_default_image)
                        .into(binding.registerTwoLayout.addIv)
                    userModel.avatarPath = it.user.avatar
                    // Null profile fields become empty strings here, so a profile missing sex,
                    // state, school or area fails the commit check until the user picks one.
                    binding.registerTwoLayout.sexTv.text = it.user.sex ?: ""
                    binding.registerTwoLayout.statusTv.text = it.user.currentState ?: ""
                    binding.registerTwoLayout.businessTv.text = it.user.industry
                    binding.registerTwoLayout.educationLevelTv.setText(it.user.education)
                    binding.registerTwoLayout.workTypeTv.setText(it.user.workType)
                    binding.registerTwoLayout.schoolTv.setText(it.user.academy ?: "")
                    binding.registerTwoLayout.locTv.text = it.user.area ?: ""
                    binding.registerTwoLayout.inviteTv.text = it.user.regVipId ?: ""
                    binding.registerTwoLayout.introductionEt.setText(it.user.about ?: "")
                }
            }
        }

        lifecycleScope.launch {
            userModel.updateUserInfo.collect {
                WaitDialog.dismiss()
                // The explicit null check means a response without a code is treated as failure
                // and shows its msg.
                if (it.code != null && it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, "修改成功")
                    // The two-second pause lets the success toast be seen. It runs in
                    // lifecycleScope, so if the activity is destroyed during the wait the
                    // coroutine is cancelled and neither setResult nor finish runs.
                    delay(2.seconds)
                    // RESULT_OK is reported only on this success path; leaving the screen any
                    // other way reports no result from this code.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private fun upLoadPhoto(path: String) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        builder.addFormDataPart(
            "file",
            file.name,
            file.asRequestBody("image/*".toMediaTypeOrNull())
        )
        val body = builder.build()
        // The wait dialog stays up until the uploadFile collector in initModel receives a result.
        WaitDialog.show("正在上传")
        commonModel.uploadFile(body)
    }
}
