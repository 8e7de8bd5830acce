/*
 * Shows the member's wallet balance and lets them request a withdrawal. initView shows a link to
 * the transaction history and asks for the user's info. initModel collects two flows: one stores
 * the VIP state and balance and shows the balance, the other handles the withdrawal result. The
 * withdraw button checks membership, a parseable amount and the stored balance, then opens a
 * dialog for account details whose callback submits the request. On success the balance is fetched
 * again and RESULT_OK is set.
 */
package com.brivitia.clubmemberpro.ui.wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityMyWalletBinding
import com.brivitia.clubmemberpro.model.PayCodeModel
import com.brivitia.clubmemberpro.model.UserModel
import com.brivitia.clubmemberpro.ui.dialog.InputWithDrawDialog
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * des:我的钱包
 */
@AndroidEntryPoint
class MyWalletActivity : Hilt_MyWalletActivity<ActivityMyWalletBinding>() {
    override val binding: ActivityMyWalletBinding by viewBinding(ActivityMyWalletBinding::inflate)
    val userModel: UserModel by viewModels()
    private val payCodeModel: PayCodeModel by viewModels()
    /**
     * Starts empty, so withdrawal is refused until user info with state "1" has arrived.
     */
    private var vipState = ""
    /**
     * Stays 0.0 until user info loads, or when account is null; the full-withdraw button then
     * refuses.
     */
    private var userMoney = 0.0

    override fun initView() {
        super.initView()
        with(binding.transTv) {
            visibility = View.VISIBLE
            setOnClickListener {
                startActivity(Intent(mContext, WalletDetailActivity::class.java))
            }
        }
        userModel.getUserInfo(SharedPreferenceUtils.getInt(mContext!!, "userId"))
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            userModel.userInfo.collect { entity ->
                if (entity.code == Constants.SUCCESS_CODE) {
                    entity.user?.let {
                        vipState = it.state
                        // The account string is kept as a number for the balance checks, while the
                        // text itself is shown unchanged.
                        userMoney = it.account?.toDouble() ?: 0.0
                        binding.priceTv.text = it.account ?: "0.00"
                    }
                } else {
                    ToastUtils.showShortToast(mContext!!, entity.msg ?: "获取用户信息失败")
                }
            }
        }
        lifecycleScope.launch {
            payCodeModel.applyWithdraw.collect { entity ->
                WaitDialog.dismiss()
                if (entity.code != Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, entity.msg ?: "提现失败")
                } else {
                    ToastUtils.showShortToast(mContext!!, "提现成功")
                    binding.moneyEt.setText("")
                    // Fetching user info again makes the first collector refresh the shown balance
                    // and userMoney.
                    userModel.getUserInfo(SharedPreferenceUtils.getInt(mContext!!, "userId"))
                    setResult(Activity.RESULT_OK)
                }
            }
        }
    }

    private fun showMoneyDialog() {
        InputWithDrawDialog(this, "提现") { accountName: String, bankName: String, bankNo: String ->
            WaitDialog.show("正在提交")
            // The amount is read when the dialog confirms, so the field's value at that moment is
            // what gets sent.
            payCodeModel.applyWithdraw(binding.moneyEt.text.toString(), accountName, bankNo, bankName)
        }.show(supportFragmentManager, "tag")
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.commitBtn.setOnClickListener {
            if (vipState != "1") {
                ToastUtils.showShortToast(mContext!!, "提现请先开通会员!")
                return@setOnClickListener
            }
            if (binding.moneyEt.text.toString().toDoubleOrNull() == null) {
                ToastUtils.showShortToast(mContext!!, "请输入金额")
                return@setOnClickListener
            }
            // With a balance of 50.0, "60" is refused while "50" passes, since only amounts
            // greater than the balance are refused.
            if (binding.moneyEt.text.toString().toDouble() > userMoney) {
                ToastUtils.showShortToast(mContext!!, "余额不足")
                return@setOnClickListener
            }
            showMoneyDialog()
        }
        binding.allWithdrawTv.setOnClickListener {
            if (userMoney<=0){
                ToastUtils.showShortToast(mContext!!, "余额不足")
                return@setOnClickListener
            }
            // A balance of 120.5 fills the field with "120.5". Confirming goes straight to
            // showMoneyDialog without the VIP check that commitBtn makes.
            binding.moneyEt.setText(userMoney.toString())
            MessageDialog.show(
                "提醒",
                "是否确认提现全部金额：¥${userMoney}吗？",
                "确认",
                "取消"
            )
                .setOkButtonClickListener { dialog, _ ->
                    dialog.dismiss()
                    showMoneyDialog()
                    true
                }
                .setCancelButtonClickListener { dialog, _ ->
                    dialog.dismiss()
                    true
                }
        }
    }
}
