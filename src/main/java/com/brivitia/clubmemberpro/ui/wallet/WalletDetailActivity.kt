/*
 * Shows withdrawal records, optionally filtered by a start and an end date. Each query rebuilds a
 * parameter map from the two date text views and passes it to the PayCodeModel view model. A
 * coroutine started in initModel collects the model's withDrawRecord flow, refills the list behind
 * the adapter, and switches the state layout to empty, content or error. Picking a date only
 * changes its text view. A query runs once from initView and again on search, reset, pull to
 * refresh and error retry.
 */
package com.brivitia.clubmemberpro.ui.wallet

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityWalletDetailBinding
import com.brivitia.clubmemberpro.entry.WithDrawData
import com.brivitia.clubmemberpro.model.PayCodeModel
import com.brivitia.clubmemberpro.ui.dialog.TimeSelectDialog
import com.brivitia.clubmemberpro.ui.wallet.adapter.WalletDetailAdapter
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.hjq.shape.view.ShapeButton
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.HashMap

@AndroidEntryPoint
class WalletDetailActivity : Hilt_WalletDetailActivity<ActivityWalletDetailBinding>() {
    override val binding by viewBinding(ActivityWalletDetailBinding::inflate)

    lateinit var walletDetailAdapter: WalletDetailAdapter
    /**
     * The adapter holds this same list object, so results are cleared and added in place rather
     * than assigned as a new list.
     */
    val mList = ArrayList<WithDrawData>()
    private val payModel: PayCodeModel by viewModels()

    private val keyMap = HashMap<String, String>()


    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "提现记录"
        walletDetailAdapter = WalletDetailAdapter(mList)
        binding.walletRecycler.adapter = walletDetailAdapter

        queryWithDrawRecord()
    }

    private fun queryWithDrawRecord() {
        // The map is reused across queries, so it is cleared first to drop keys from the previous
        // request.
        keyMap.clear()
        // After resetTime the text is empty but this block still runs, so both keys are sent with
        // empty values instead of being left out.
        binding.startTimeTv.text?.let {
            keyMap["beginDate"] = it.toString()
        }
        binding.endTimeTv.text?.let {
            keyMap["endDate"] = it.toString()
        }
        payModel.getWithDrawRecord(keyMap)
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            payModel.withDrawRecord.collect { state ->
                WaitDialog.dismiss()
                if (state.code == Constants.SUCCESS_CODE) {
                    binding.smartRefresh.finishRefresh(true)
                    // A success with null data still ends the refresh but leaves the list and the
                    // state layout unchanged.
                    state.data?.let { entry ->
                        mList.clear()
                        mList.addAll(entry)
                        walletDetailAdapter.notifyDataSetChanged()
                        if (mList.isEmpty()) {
                            binding.stateLayout.showEmpty()
                        } else {
                            binding.stateLayout.showContent()
                        }
                    }
                } else {
                    binding.smartRefresh.finishRefresh(false)
                    binding.stateLayout.showError()
                    ToastUtils.showShortToast(mContext!!, state.msg ?: "获取失败")
                }
            }
        }
    }

    private fun resetTime() {
        binding.startTimeTv.text = ""
        binding.endTimeTv.text = ""

        queryWithDrawRecord()
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.startTimeTv.setOnClickListener {
            TimeSelectDialog(this, { year, month, day ->
                val s = "${year}-${Utils.formatWithLeadingZero(month)}-${Utils.formatWithLeadingZero(day)}"
                binding.startTimeTv.text = s
            }, binding.startArrowIv).show(supportFragmentManager, "startTime")
        }
        binding.endTimeTv.setOnClickListener {
            TimeSelectDialog(this, { year, month, day ->
                val s = "${year}-${Utils.formatWithLeadingZero(month)}-${Utils.formatWithLeadingZero(day)}"
                binding.endTimeTv.text = s
            }, binding.endArrowIv).show(supportFragmentManager, "endTime")
        }
        binding.resetBtn.setOnClickListener { resetTime() }

        binding.smartRefresh.setOnRefreshListener {
            queryWithDrawRecord()
        }

        binding.stateLayout.onError {
            // The retry button is looked up inside the error callback and its listener is set
            // there.
            val retryBtn = findViewById<ShapeButton>(R.id.retry_btn)
            retryBtn.setOnClickListener {
                WaitDialog.show("正在重试")
                queryWithDrawRecord()
            }
        }

        binding.searchBtn.setOnClickListener {
            queryWithDrawRecord()
        }
    }
}
