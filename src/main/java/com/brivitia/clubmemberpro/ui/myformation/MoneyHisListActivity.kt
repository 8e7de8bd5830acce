/*
 * Shows a list of money detail records, optionally filtered by a start and end date. Each query
 * rebuilds the date map from the two date text views and asks PayCodeModel to load. The collector
 * started in initModel receives each result, swaps it into the shared list the adapter renders,
 * and then settles the refresh control and the state layout. Queries run on start, on search, on
 * reset, on pull-to-refresh and from the error view's retry button; picking a date only fills its
 * text view.
 */
package com.brivitia.clubmemberpro.ui.myformation

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityWalletDetailBinding
import com.brivitia.clubmemberpro.entry.MoneyDetailData
import com.brivitia.clubmemberpro.model.PayCodeModel
import com.brivitia.clubmemberpro.ui.dialog.TimeSelectDialog
import com.brivitia.clubmemberpro.ui.myformation.adpter.MoneyHisListAdapter
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.hjq.shape.view.ShapeButton
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MoneyHisListActivity : Hilt_MoneyHisListActivity<ActivityWalletDetailBinding>() {
    override val binding: ActivityWalletDetailBinding by viewBinding(
        ActivityWalletDetailBinding::inflate
    )
    lateinit var mAdapter: MoneyHisListAdapter
    /**
     * Given to the adapter once in initView, so later updates refill it in place and then call
     * notifyDataSetChanged.
     */
    private val mList = arrayListOf<MoneyDetailData>()

    /**
     * Reused for every query and cleared first, so a key from an earlier query cannot linger.
     */
    private var keyMap = hashMapOf<String, String>()
    private val payModel: PayCodeModel by viewModels()

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "资金明细"
        mAdapter = MoneyHisListAdapter(mList)
        binding.walletRecycler.adapter = mAdapter

        queryWithDrawRecord()
    }

    private fun queryWithDrawRecord() {
        keyMap.clear()
        // The key is added whenever the view reports text, so after resetTime both keys are still
        // sent, holding empty text.
        binding.startTimeTv.text?.let {
            keyMap["beginDate"] = it.toString()
        }
        binding.endTimeTv.text?.let {
            keyMap["endDate"] = it.toString()
        }
        payModel.getMoneyDetailList(keyMap)

    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            payModel.moneyDetailList.collect {
                // Dismissed on every emission, whether success or failure, which closes the wait
                // dialog opened by the retry button.
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    binding.smartRefresh.finishRefresh(true)
                    // A success with null data leaves the list and the state layout untouched;
                    // only the refresh is finished.
                    it.data?.let {
                        mList.clear()
                        mList.addAll(it)
                        mAdapter.notifyDataSetChanged()
                        if (mList.isEmpty()) {
                            binding.stateLayout.showEmpty()
                        } else {
                            binding.stateLayout.showContent()
                        }
                    }
                } else {
                    // On failure the list keeps its old rows behind the error state, and the toast
                    // uses the server message when there is one.
                    binding.smartRefresh.finishRefresh(false)
                    binding.stateLayout.showError()
                    ToastUtils.showShortToast(mContext!!, it.msg ?: "获取失败")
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
            // The callback only writes the padded year-month-day text; the new range is applied on
            // the next search or refresh.
            TimeSelectDialog(this, { year, month, day ->
                val selectedDate = "$year-${Utils.formatWithLeadingZero(month)}-${Utils.formatWithLeadingZero(day)}"
                binding.startTimeTv.text = selectedDate
            }, binding.startArrowIv)
                .show(supportFragmentManager, "startTime")
        }
        binding.endTimeTv.setOnClickListener {
            TimeSelectDialog(this, { year, month, day ->
                val selectedDate = "$year-${Utils.formatWithLeadingZero(month)}-${Utils.formatWithLeadingZero(day)}"
                binding.endTimeTv.text = selectedDate
            }, binding.endArrowIv)
                .show(supportFragmentManager, "endTime")
        }
        binding.resetBtn.setOnClickListener {
            resetTime()
        }
        binding.smartRefresh.setOnRefreshListener {
            queryWithDrawRecord()
        }
        binding.stateLayout.onError {
            // The retry button is looked up when the error state is shown, and its wait dialog
            // stays open until the collector's next emission.
            findViewById<ShapeButton>(R.id.retry_btn).setOnClickListener {
                WaitDialog.show("正在重试")
                queryWithDrawRecord()
            }
        }

        binding.searchBtn.setOnClickListener {
            queryWithDrawRecord()
        }
    }

}
