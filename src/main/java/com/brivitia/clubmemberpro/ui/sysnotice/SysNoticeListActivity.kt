/*
 * Shows the system notice list and lets the user mark notices read, either one by tapping it or
 * all unread ones through the title-bar action. initView builds the adapter over a list owned here
 * and requests the first load. initModel collects two CommonModel flows: list results refill that
 * list and choose the empty, content or error state, and mark-read results reload the list and set
 * RESULT_OK. Read requests always send ids as one string, a single id or several joined by commas.
 */
package com.brivitia.clubmemberpro.ui.sysnotice

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivitySystemNoticeListBinding
import com.brivitia.clubmemberpro.entry.SysListData
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.hjq.shape.view.ShapeButton
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SysNoticeListActivity : Hilt_SysNoticeListActivity<ActivitySystemNoticeListBinding>() {
    override val binding: ActivitySystemNoticeListBinding by viewBinding(ActivitySystemNoticeListBinding::inflate)
    private val commonModel by viewModels<CommonModel>()
    /**
     * Assigned in initView, and the list collector calls notifyDataSetChanged on it.
     */
    private lateinit var mAdapter: SysNoticeAdapter
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val mList = ArrayList<SysListData>()

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "系统通知"
        binding.topLayout.transTv.text = "全部已读"
        binding.topLayout.transTv.visibility = View.VISIBLE
        mAdapter = SysNoticeAdapter(mList) {
            // Only unread entries send a read request. Tapping a read entry still opens the detail
            // screen through the adapter.
            if (mList[it].state == "0") {
                commonModel.isSysNoticeRead(mList[it].id.toString())
            }
        }
        binding.systemNoticeRecycler.adapter = mAdapter
        // The first load shows no wait dialog; only the retry path does.
        commonModel.getSysNoticeList()
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            commonModel.sysNoticeData.collect {
                // Dismissed on every result, which also closes the dialog shown by the retry
                // button.
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    // A success with null data leaves both the list and the state view as they
                    // were.
                    it.data?.let { list ->
                        mList.clear()
                        mList.addAll(list)
                        mAdapter.notifyDataSetChanged()
                        if (mList.isEmpty()) {
                            binding.stateLayout.showEmpty()
                        } else {
                            binding.stateLayout.showContent()
                        }
                    }
                } else {
                    // On failure the previous rows stay in mList, and only the state view changes.
                    binding.stateLayout.showError()
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }

        lifecycleScope.launch {
            commonModel.isSysNoticeRead.collect {
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    // Reloading brings back the updated states, so the unread markers refresh.
                    // RESULT_OK tells the launching screen that something was marked read.
                    commonModel.getSysNoticeList()
                    setResult(RESULT_OK)
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.stateLayout.onError {
            // The retry button sits in the error view, so its listener is attached inside the
            // onError callback.
            findViewById<ShapeButton>(R.id.retry_btn).setOnClickListener {
                WaitDialog.show("正在重试")
                commonModel.getSysNoticeList()
            }
        }
        binding.topLayout.transTv.setOnClickListener {
            // With an empty list, tapping the action does nothing at all.
            if (mList.isNotEmpty()) {
                val unReadList = mList.filter{ s -> s.state == "0" }
                if(unReadList.isEmpty()){
                    ToastUtils.showShortToast(mContext!!, "您已全部已读")
                    return@setOnClickListener
                }
                // For example, unread entries with ids 3 and 7 produce "3,7" in a single request.
                val unReadIds = unReadList
                    .map { it.id }
                    .joinToString(",")
                commonModel.isSysNoticeRead(unReadIds)
            }
        }

    }
}
