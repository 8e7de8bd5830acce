/*
 * Sets the screen title and sends each of two tappable views to MoneyQrUploadActivity, naming the
 * QR payment type in a string extra.
 */
package com.brivitia.clubmemberpro.ui.myformation

import android.content.Intent
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityPayQrListBinding

class MyPayQrListActivity : BaseActivity<ActivityPayQrListBinding>() {

    override val binding by viewBinding(ActivityPayQrListBinding::inflate)

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "收款码"
    }

    override fun addEventListener() {
        super.addEventListener()
        // Passes payType "1" as a String, so the receiver must read it as a string extra, not an
        // int.
        binding.tvWechat.setOnClickListener {
            startActivity(
                Intent(mContext, MoneyQrUploadActivity::class.java).putExtra(
                    "payType",
                    "1"
                )
            )
        }
        // Opens the same screen as above with payType "2"; only this extra tells the two choices
        // apart.
        binding.tvAli.setOnClickListener {
            startActivity(
                Intent(mContext, MoneyQrUploadActivity::class.java).putExtra(
                    "payType",
                    "2"
                )
            )
        }
    }


}
