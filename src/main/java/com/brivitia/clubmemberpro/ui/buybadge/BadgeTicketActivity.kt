/*
 * Lists the badges of one level in a two-column grid, lets the user pick one, collects contact and
 * area details, places a badge order and then pays it through WeChat Pay. initView builds the
 * adapter and requests the list, and initModel collects three flows in a chain: the badge list
 * fills the grid, a created order leads to payOrder, and the pay data starts the WeChat request.
 * completeData stores the chosen badge's price and badgeId, which the buy button and payOrder read
 * later. The activity registers itself for the payment result in initView and unregisters in
 * destroyData.
 */
package com.brivitia.clubmemberpro.ui.buybadge

import android.app.Activity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.brarotix.edgeutils.EdgeUtils
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityBadgeTicketBinding
import com.brivitia.clubmemberpro.entry.BadgeData
import com.brivitia.clubmemberpro.model.BadgeModel
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.entry.Order
import com.brivitia.clubmemberpro.ui.buybadge.adapter.BadgeVpAdapter
import com.brivitia.clubmemberpro.ui.dialog.AreaSelectDialog
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.dp2px
import com.brivitia.clubmemberpro.utils.wxpay.WXPayUtils
import com.brivitia.clubmemberpro.wxapi.WXPayEntryActivity
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements WXPayEntryActivity.VerifyPay, so the WeChat payment outcome comes back to
 * paySuccessOrFail.
 */
@AndroidEntryPoint
class BadgeTicketActivity :
    Hilt_BadgeTicketActivity<ActivityBadgeTicketBinding>(), WXPayEntryActivity.VerifyPay {

    override val binding: ActivityBadgeTicketBinding by viewBinding(ActivityBadgeTicketBinding::inflate)
    /**
     * Replaced in initView by the "badgeLevel" intent extra and sent to getBadgeList.
     */
    private var badgeLevel = "1"
    private val viewModel: BadgeModel by viewModels()
    private val commonModel: CommonModel by viewModels()
    /**
     * Filled in place with clear and addAll and never reassigned, so it stays the same list object
     * that was handed to the adapter.
     */
    var mList: ArrayList<BadgeData> = ArrayList()
    /**
     * Sent as "badgeId" by the buy button. It stays 0 until a list loads or a badge is tapped.
     */
    var badgeId = 0

    override fun initView() {
        super.initView()
        // Registered here so the callback exists before any payment can start.
        WXPayEntryActivity.setVerifyPay(this)
        EdgeUtils.edgeSetStatusBarLight(this, false)
        badgeLevel = intent.getStringExtra("badgeLevel").toString()

        binding.coinVp.layoutManager = object : GridLayoutManager(mContext, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The callback gets the tapped position, clears every isSelect flag, then marks only that
        // item. Tapping position 2 of four items leaves only mList[2] selected and moves the
        // indicator, price and badgeId to that badge.
        mAdapter = BadgeVpAdapter(mList) {
            for (mData: BadgeData in mList) {
                mData.isSelect = false
            }
            binding.indicatorView.apply {
                onPageSelected(it)
                notifyDataChanged()
            }
            mList[it].isSelect = true
            mAdapter.notifyDataSetChanged()
            completeData(mList[it])
        }
        binding.coinVp.adapter = mAdapter
        // The reply arrives through the badgeList flow collected in initModel.
        viewModel.getBadgeList(badgeLevel)
    }

    /**
     * Must be assigned in initView before the badgeList collector calls notifyDataSetChanged, or
     * the access throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: BadgeVpAdapter


    /**
     * Sizes the indicator to one page per badge, with a 14dp by 2dp slider. It runs after each
     * successful list load.
     */
    fun initIndicator() {
        binding.indicatorView.apply {
            setSlideMode(0)
            setSliderWidth(dp2px(this@BadgeTicketActivity, 14f))
            setSliderHeight(dp2px(this@BadgeTicketActivity, 2f))
            pageSize = mList.size
            notifyDataChanged()
        }
    }

    /**
     * A null remark shows as empty text. The stored price and badgeId are the values the order and
     * the payment send.
     */
    fun completeData(badgeData: BadgeData) {
        binding.coinTv.text = badgeData.badgeName
        binding.coinLevelTv.text = badgeData.described
        binding.coinRemarkTv.text = badgeData.remark ?: ""
        binding.coinPriceTv.text = badgeData.price.toString()
        binding.coinTypeTv.text = badgeData.badgeType
        price = badgeData.price
        badgeId = badgeData.id
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            viewModel.badgeList.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    // Null or empty data keeps the previous list, so the first item is preselected
                    // only when new badges arrive.
                    if (!it.data.isNullOrEmpty()) {
                        mList.clear()
                        mList.addAll(it.data)
                        badgeId = it.data[0].id
                        mList[0].isSelect = true
                        completeData(mList[0])
                        mAdapter.notifyDataSetChanged()
                        initIndicator()
                    }

                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.buyBadge.collect {
                // A successful reply without an order only closes the wait dialog, and no payment
                // starts.
                if (it.code == Constants.SUCCESS_CODE) {
                    WaitDialog.dismiss()
                    if (it.order != null) {
                        payOrder(it.order!!)
                    }
                } else {
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
        lifecycleScope.launch {
            // The WeChat request is built only from fields the server returned. Failure closes the
            // wait dialog and shows the server message.
            commonModel.payData.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    WaitDialog.dismiss()
                    if (it.data != null) {
                        val mWXPayBuilder = WXPayUtils.WXPayBuilder()
                            .setSign(it.data!!.sign)
                            .setTimeStamp(it.data!!.timestamp)
                            .setAppId(it.data!!.appid)
                            .setPartnerId(it.data!!.partnerid)
                            .setNonceStr(it.data!!.noncestr)
                            .setPrepayId(it.data!!.prepayid)
                            .setPackageValue(it.data!!.`package`)
                            .setSign(it.data!!.sign)
                        WXPayUtils(mWXPayBuilder).toWXPayNotSign(
                            this@BadgeTicketActivity,
                            "WECHAT_APP_ID_PLACEHOLDER"
                        )
                    }
                } else {
                    WaitDialog.dismiss()
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
    }

    /**
     * Holds the selected badge's price from completeData and is 0.0 until a badge is shown.
     */
    private var price = 0.0
    /**
     * Sends the new order's id with the stored price. paytype and paymode are fixed at "1", and
     * the reply arrives through the payData collector.
     */
    fun payOrder(order: Order) {
        val map = mapOf(
            "userId" to SharedPreferenceUtils.getInt(mContext!!, "userId").toString(),
            "orderid" to order.id.toString(),
            "paytype" to "1",
            "paymode" to "1",
            "payment" to price.toString(),
        )
        WaitDialog.show("正在支付")
        commonModel.payOrder(map)
    }

    override fun destroyData() {
        super.destroyData()
        // Clears the registration from initView so the callback no longer reaches this activity
        // after it is destroyed.
        WXPayEntryActivity.removeVerifyPay()
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.addressTv.setOnClickListener {
            // The chosen area is written into addressTv, which the buy check needs to be
            // non-empty.
            AreaSelectDialog(this, 0) {
                binding.addressTv.text = it
            }.show(supportFragmentManager, "area")
        }
        // Checks phone, name, area and detail address in that order. The first empty field shows a
        // toast and stops the submit. The wait dialog opened after the checks is closed by the
        // buyBadge collector.
        binding.buyBtn.setOnClickListener {
            if (binding.phoneEt.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请输入手机号")
                return@setOnClickListener
            }
            if (binding.nameEt.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请输入姓名")
                return@setOnClickListener
            }
            if (binding.addressTv.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请选择地区")
                return@setOnClickListener
            }
            if (binding.detailAddressEt.text.isEmpty()) {
                ToastUtils.showShortToast(mContext!!, "请输入详细地址")
                return@setOnClickListener
            }
            WaitDialog.show("正在提交")
            val map = mapOf(
                "userId" to SharedPreferenceUtils.getInt(mContext!!, "userId").toString(),
                "badgeId" to badgeId.toString(),
                "vipId" to SharedPreferenceUtils.getString(mContext!!, "vipId"),
                "signTel" to binding.phoneEt.text.toString(),
                "signBy" to binding.nameEt.text.toString(),
                "area" to binding.addressTv.text.toString(),
                "address" to binding.detailAddressEt.text.toString(),
            )
            viewModel.buyBadge(map)
        }
    }

    /**
     * On success it waits two seconds so the toast can be seen, then returns RESULT_OK and
     * finishes. On failure it only shows a toast and stays open.
     */
    override fun paySuccessOrFail(pay: Boolean) {
        if (pay) {
            lifecycleScope.launch {
                ToastUtils.showShortToast(mContext!!, "支付成功")
                delay(2.toDuration(DurationUnit.SECONDS))
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            ToastUtils.showShortToast(mContext!!, "支付失败")
        }
    }
}
