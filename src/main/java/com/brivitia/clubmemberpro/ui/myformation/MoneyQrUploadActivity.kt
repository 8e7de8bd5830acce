/*
 * Lets the user view and replace the payee QR code image for one pay type, shown next to their
 * avatar and name. On start it asks for the stored pay-code list and the user's info. Picking a
 * photo sends it as a multipart upload. A successful upload's URL is saved on the pay-code model
 * and then registered with addUserPayeeCode. Every result arrives through a flow collected in
 * initModel, and a non-success code shows a toast.
 */
package com.brivitia.clubmemberpro.ui.myformation

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityMoneyQrUploadBinding
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.model.PayCodeModel
import com.brivitia.clubmemberpro.model.UserModel
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.glide.GlideApp
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@AndroidEntryPoint
class MoneyQrUploadActivity : Hilt_MoneyQrUploadActivity<ActivityMoneyQrUploadBinding>() {
    override val binding by viewBinding(ActivityMoneyQrUploadBinding::inflate)
    private val commonModel by viewModels<CommonModel>()
    val payCodeModel by viewModels<PayCodeModel>()
    private val userModel by viewModels<UserModel>()
    /**
     * Read from the launching intent. A missing extra becomes the text "null", not an empty
     * string, because toString is called on the nullable result.
     */
    var payType=""

    override fun initView() {
        super.initView()
        payType=intent.getStringExtra("payType").toString()
        // Both requests use the stored "userId". Their results come back through payCodeList and
        // userInfo, which initModel collects.
        payCodeModel.getPayCodeList(SharedPreferenceUtils.getInt(mContext!!, "userId"))
        userModel.getUserInfo(SharedPreferenceUtils.getInt(mContext!!, "userId"))
    }
    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            commonModel.uploadFile.collect {
                if (it.code==Constants.SUCCESS_CODE){
                    // The URL is saved on payCodeModel before the add call, so the payCodeAdd
                    // collector can load it once the server confirms.
                    it.url?.let { it1 -> payCodeModel.payCodePath = it1
                    payCodeModel.addUserPayeeCode(SharedPreferenceUtils.getInt(mContext, "userId"),payType,it1)
                    }

                }else{
                    // The wait dialog opened in upLoadPhoto is closed here on upload failure, or
                    // after the add result below.
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        lifecycleScope.launch {
            payCodeModel.payCodeAdd.collect {
                if (it.code==Constants.SUCCESS_CODE){
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext!!, "添加成功")
                    // Loads the URL saved during the upload step, not a value taken from the add
                    // response.
                    GlideApp.with(mContext!!).load(payCodeModel.payCodePath).error(R.drawable.add_video_photo).into(binding.moneyQrIv)
                }else{
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        lifecycleScope.launch {
            payCodeModel.payCodeList.collect {
                if (it.code==Constants.SUCCESS_CODE){
                    // Show the stored code that matches the requested pay type
                    it.data?.forEach { payCode->
                        if (payCode.payeeType==payType){
                            GlideApp.with(mContext!!).load(payCode.payeeCode).error(R.drawable.add_video_photo).into(binding.moneyQrIv)
                        }
                    }
                }else{
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        lifecycleScope.launch {
            userModel.userInfo.collect {
                if (it.code==Constants.SUCCESS_CODE){
                   it.user?.let{
                       GlideApp.with(mContext!!).load(it.avatar).error(R.drawable.img_avatar_default).into(binding.avatarIv)
                       binding.nameTv.text=it.userName
                   }
                }else{
                    // Uses a fallback message when the response carries no msg.
                    ToastUtils.showShortToast(mContext!!, it.msg ?: "获取用户信息失败")
                }
            }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.moneyQrIv.setOnClickListener {
            // The picker callback returns a local file path, which is passed straight to the
            // upload.
            selectTakePhoto {
                upLoadPhoto(it)
            }
        }
    }
    private fun upLoadPhoto(path: String) {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val file = File(path)
        builder.addFormDataPart(
            "file",
            file.name,
            file.asRequestBody("image/*".toMediaTypeOrNull())
        )

        val requestBody: RequestBody = builder.build()
        // The dialog stays open until a collector in initModel dismisses it.
        WaitDialog.show("正在上传")
        commonModel.uploadFile(requestBody)
    }
}
