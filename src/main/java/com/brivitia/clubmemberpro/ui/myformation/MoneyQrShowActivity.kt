/*
 * Shows a user's payment QR code with their avatar and name, and lets the user switch between the
 * two kinds of code. initView reads the user id and starts both requests. initModel collects the
 * two result flows, each in its own coroutine tied to the activity lifecycle, and binds each one
 * to the views. The switch button's own text is the only record of which code is on screen.
 */
package com.brivitia.clubmemberpro.ui.myformation

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.brarotix.edgeutils.EdgeUtils
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityMoneyQrShowBinding
import com.brivitia.clubmemberpro.model.PayCodeModel
import com.brivitia.clubmemberpro.model.UserModel
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.glide.GlideApp
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MoneyQrShowActivity : Hilt_MoneyQrShowActivity<ActivityMoneyQrShowBinding>() {
    override val binding by viewBinding(ActivityMoneyQrShowBinding::inflate)
    private val payCodeModel:PayCodeModel by viewModels()


    private val userModel: UserModel by viewModels()

    override fun initView() {
        super.initView()

        EdgeUtils.edgeSetStatusBarLight(this,false)
        // With no "userId" extra this is 0, and 0 is still sent to both requests. Results do not
        // come back here but through the flows collected in initModel.
        val userid = intent.getIntExtra("userId",0)
        userModel.getUserInfo(userid)


        payCodeModel.getPayCodeList(userid)
    }


    override fun initModel() {
        super.initModel()
        // Runs for the life of the activity, so each new emission redraws the QR code and sets up
        // the switch button again.
        lifecycleScope.launch {
            payCodeModel.payCodeList.collect{
                if (it.code==Constants.SUCCESS_CODE){
                    val list = it.data
                    if (list!=null) {
                        if (list.isNotEmpty()){
                            // Only entries with payeeType "1" or "2" are kept. Other types are
                            // dropped before the size checks below.
                            val filterList = list.filter {
                                it.payeeType == "1" || it.payeeType == "2"
                            }
                            if (filterList.isNotEmpty()){
                                // The first kept entry, in server order, is the one shown at
                                // first.
                                val firstdata = filterList[0]
                                GlideApp.with(mContext!!).load(firstdata?.payeeCode).error(R.drawable.add_video_photo)
                                    .into(binding.moneyQrIv)
                                // With two kept entries the label offers the other kind. For
                                // example, if the first is type "1", the label reads "switch to
                                // Alipay". With one entry (or three or more) the label names the
                                // code being shown, such as "WeChat payment code" for type "1".
                                if (filterList.size==2){
                                    binding.transTv.text = if (firstdata?.payeeType == "1") "切换支付宝" else "切换微信"
                                }else{
                                    binding.transTv.text = if (firstdata?.payeeType == "1") "微信收款码" else "支付宝收款码"
                                }
                                // The click handler decides what to show by comparing the label to
                                // the exact literal. Any change to those strings must match on
                                // both sides.
                                binding.transTv.setOnClickListener {
                                    when{
                                        // Only a list of exactly two entries switches. Any other
                                        // size makes the click do nothing.
                                        filterList.size==2 ->{
                                            if (binding.transTv.text.toString() == "切换支付宝"){
                                                //点击的支付宝
                                                val alipayCode =  filterList.findLast { it.payeeType == "2" }
                                                alipayCode?.let {
                                                    GlideApp.with(mContext!!).load(alipayCode.payeeCode).error(R.drawable.add_video_photo)
                                                        .into(binding.moneyQrIv)
                                                    binding.transTv.text = "切换微信"
                                                }
                                            }else{
                                                //点击的微信
                                                val wechatCode = filterList.findLast { it.payeeType == "1" }
                                                wechatCode?.let {
                                                    GlideApp.with(mContext!!).load(wechatCode.payeeCode).error(R.drawable.add_video_photo)
                                                        .into(binding.moneyQrIv)
                                                    binding.transTv.text = "切换支付宝"
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }





                }else{
                    // A failed pay-code response shows the server's message and leaves the views
                    // unchanged.
                    ToastUtils.showShortToast(mContext!!,it.msg)
                }
            }
        }
        lifecycleScope.launch {
            userModel.userInfo.collect{
                if (it.code==Constants.SUCCESS_CODE){
                  // A success response with no user leaves the avatar and name unset.
                  it.user?.let {
                      GlideApp.with(mContext!!).load(it?.avatar).error(R.drawable.img_avatar_default).into(binding.avatarIv)
                      binding.nameTv.text = it?.userName
                  }


                }else{
                    // Falls back to the text "failed to get user info" when the response has no
                    // message.
                    ToastUtils.showShortToast(mContext!!,it.msg?:"获取用户信息失败")
                }
            }
        }
    }

}
