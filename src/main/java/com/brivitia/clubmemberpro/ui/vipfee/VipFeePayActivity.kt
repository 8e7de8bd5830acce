/*
 * Shows a grid of VIP fee options, lets the user pick one and pays for it through WeChat in three
 * chained requests. Submitting the chosen fee creates an order, the returned order id goes to a
 * pay request, and the signed parameters in that reply open WeChat payment. selectPos is shared by
 * the adapter callback, the submit click and payOrder, and it is reset to 0 on each successful
 * list load. The activity registers with WXPayEntryActivity to receive the payment result and
 * reloads the list two seconds after a success.
 */
package com.brivitia.clubmemberpro.ui.vipfee

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityVipFeeBinding
import com.brivitia.clubmemberpro.entry.FeeItem
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.model.PayCodeModel
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.wxpay.WXPayUtils
import com.brivitia.clubmemberpro.wxapi.WXPayEntryActivity
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@AndroidEntryPoint
class VipFeePayActivity : Hilt_VipFeePayActivity<ActivityVipFeeBinding>(), WXPayEntryActivity.VerifyPay {

    override val binding by viewBinding(ActivityVipFeeBinding::inflate)

    private val payCodeModel: PayCodeModel by viewModels()
    private val commonModel: CommonModel by viewModels()
    /**
     * Index into mList of the chosen fee. It starts at 0 and is set by adapter taps.
     */
    private var selectPos: Int = 0

    internal val mList = ArrayList<FeeItem>()

    internal lateinit var mAdapter: VipFeeAdapter

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "支付会员费"

        // Vertical scrolling is turned off so the three-column grid does not scroll on its own.
        binding.feeRecycler.layoutManager =
            object : GridLayoutManager(this@VipFeePayActivity, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // The callback only stores the tapped position. The submit click and payOrder read it
        // later.
        mAdapter = VipFeeAdapter(mList) { p: Int -> selectPos = p }
        binding.feeRecycler.adapter = mAdapter
        // The result arrives through vipFeeList, which initModel collects.
        payCodeModel.loadVipFeeList()
        // Registers this activity so paySuccessOrFail receives the WeChat result. destroyData
        // removes it again.
        WXPayEntryActivity.setVerifyPay(this)
        //vipState 为 1 时才可支付会员费
        if (SharedPreferenceUtils.getString(mContext!!, "vipState") == "1") {
            binding.commitBtn.isEnabled = true
            binding.commitBtn.shapeDrawableBuilder.let { builder ->
                builder.setSolidColor(getColor(R.color.main_color))
                builder.intoBackground()
            }
            return
        }
        binding.commitBtn.isEnabled = false
        //设置Button字体颜色
        binding.commitBtn.setTextColor(getColor(R.color.colorTextDeep))
        binding.commitBtn.text = "请先购买徽章"
        binding.commitBtn.shapeDrawableBuilder.let { builder ->
            builder.setSolidColor(getColor(R.color.grey))
            builder.intoBackground()
        }
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            payCodeModel.vipFeeList.collect { entry ->
                when (entry.code) {
                    Constants.SUCCESS_CODE -> {
                        binding.vipTimeTv.text = "会员剩余${entry.days}天"
                        entry.feeItem?.let {
                            mList.clear()
                            // The selection resets to the first item with each new list, so
                            // selectPos cannot point past a shorter list. An empty list leaves it
                            // at 0, and the submit click then returns early.
                            selectPos = 0
                            mList.addAll(it)
                            if (mList.isNotEmpty()) {
                                mList[0].select = true
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    else -> ToastUtils.showShortToast(mContext!!, entry.msg ?: "获取失败")
                }
            }
        }
        lifecycleScope.launch {
            // This closes the submit wait dialog. On success the new order id goes to payOrder,
            // which shows its own dialog. A null orderId ends the flow with no message.
            payCodeModel.payVipFeeData.collect { entry ->
                WaitDialog.dismiss()
                when (entry.code) {
                    Constants.SUCCESS_CODE -> {
                        WaitDialog.dismiss()
                        entry.orderId?.let { payOrder(it) }
                    }
                    else -> ToastUtils.showShortToast(mContext!!, entry.msg)
                }
            }
        }
        lifecycleScope.launch {
            // The reply carries WeChat's signed parameters, which go into the builder as received,
            // so no signing happens on the device. Null data only closes the dialog.
            commonModel.payData.collect { entry ->
                when (entry.code) {
                    Constants.SUCCESS_CODE -> {
                        WaitDialog.dismiss()
                        val data = entry.data
                        data?.let {
                            val wxPayBuilder = WXPayUtils.WXPayBuilder()
                                .setSign(data.sign)
                                .setTimeStamp(data.timestamp)
                                .setAppId(data.appid)
                                .setPartnerId(data.partnerid)
                                .setNonceStr(data.noncestr)
                                .setPrepayId(data.prepayid)
                                .setPackageValue(data.`package`)
                                .setSign(data.sign)
                            WXPayUtils(wxPayBuilder)
                                .toWXPayNotSign(this@VipFeePayActivity, "YOUR_WECHAT_APP_ID")
                        }
                    }
                    else -> {
                        WaitDialog.dismiss()
                        ToastUtils.showShortToast(mContext!!, entry.msg)
                    }
                }
            }
        }
    }

    /**
     * This is the second step, paying the order created by payVipFee. paytype and paymode are
     * fixed codes, and payment is read from the item at selectPos when this runs.
     */
    internal fun payOrder(orderid: Int) {
        val map = mapOf(
            "userId" to SharedPreferenceUtils.getInt(mContext!!, "userId").toString(),
            "orderid" to orderid.toString(),
            "paytype" to "2",
            "paymode" to "1",
            "payment" to mList[selectPos].price.toString()
        )
        WaitDialog.show("正在支付")
        commonModel.payOrder(map)
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.commitBtn.setOnClickListener {
            // Returns early when the list is empty or not yet loaded.
            if (selectPos !in mList.indices) return@setOnClickListener
            WaitDialog.show("正在提交")
            // This is the first step: the title, price and indate of the chosen item create the
            // order, and the reply arrives on payVipFeeData.
            val map = mapOf(
                "userId" to SharedPreferenceUtils.getInt(mContext!!, "userId").toString(),
                "title" to mList[selectPos].title,
                "price" to mList[selectPos].price.toString(),
                "indate" to mList[selectPos].indate.toString()
            )
            payCodeModel.payVipFee(map)
        }
    }

    override fun destroyData() {
        super.destroyData()
        // After this, payment results are no longer delivered to this activity.
        WXPayEntryActivity.removeVerifyPay()
    }

    /**
     * Called through WXPayEntryActivity.VerifyPay. On success it waits two seconds before
     * reloading, so the new remaining days are shown. The reload also resets the selection to the
     * first item.
     */
    override fun paySuccessOrFail(pay: Boolean) {
        if (pay) {
            ToastUtils.showShortToast(mContext!!, "支付成功")
            lifecycleScope.launch {
                delay(2.toDuration(DurationUnit.SECONDS))
                payCodeModel.loadVipFeeList()
            }
        } else {
            ToastUtils.showShortToast(mContext!!, "支付失败")
        }
    }
}
