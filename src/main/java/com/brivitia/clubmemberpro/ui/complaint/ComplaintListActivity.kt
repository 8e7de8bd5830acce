/*
 * Shows a list of complaint reports loaded through AuthModel and lets the user open one, file a
 * follow-up complaint on it, or withdraw it. initView builds the adapter around the shared mList
 * and starts the first load. initModel collects the two view-model flows; their results refill
 * mList or trigger a reload. Any successful follow-up or withdrawal also sets RESULT_OK so the
 * caller can refresh. Each request shows a WaitDialog that the matching collector dismisses when a
 * result arrives.
 */
package com.brivitia.clubmemberpro.ui.complaint

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityComplaintListBinding
import com.brivitia.clubmemberpro.entry.ReportData
import com.brivitia.clubmemberpro.model.AuthModel
import com.brivitia.clubmemberpro.ui.complaint.adapter.ComplaintListAdapter
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.hjq.shape.view.ShapeButton
import com.itxca.msa.IManageStartActivity
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ComplaintListActivity : Hilt_ComplaintListActivity<ActivityComplaintListBinding>() {
    override val binding by viewBinding(ActivityComplaintListBinding::inflate)
    private lateinit var mAdapter: ComplaintListAdapter
    /**
     * The adapter holds this same list, so it is changed in place with clear and addAll and never
     * reassigned.
     */
    private val mList = arrayListOf<ReportData>()
    private val viewModel: AuthModel by viewModels()

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "投诉列表"
        // Each of the three callbacks gets a row position and uses it to index mList, so mList
        // must still match what the adapter shows.
        mAdapter = ComplaintListAdapter(this, mList, {
            startActivity(
                Intent(this, CompliantDetailActivity::class.java)
                    .putExtra("id", mList[it].id)
            )
        }, {
            // The list reloads and RESULT_OK is passed up only when the complaint screen returns
            // RESULT_OK; any other result changes nothing.
            startActivityForResult(
                Intent(this, ComplaintActivity::class.java)
                    .putExtra("type", "complaint")
                    .putExtra("eventId", mList[it].id)
            ) { result, data ->
                if (result == Activity.RESULT_OK) {
                    viewModel.loadComplaintList()
                    setResult(Activity.RESULT_OK)
                }

            }
        }, {
            MessageDialog.show(
                "提示", "确定要放弃投诉吗？", "确定", "取消"
            ).setOkButtonClickListener { dialog, v ->
                dialog.dismiss()
                // This dialog stays up until the negativeComplaintAppeal collector below emits and
                // dismisses it.
                WaitDialog.show("正在提交")
                viewModel.negativeComplaintAppeal(mList[it].id)
                true
            }.setCancelButtonClickListener { dialog, v ->
                dialog.dismiss()
                true
            }
        })
        binding.complainRecycler.adapter = mAdapter
        viewModel.loadComplaintList()
    }

    override fun initModel() {
        super.initModel()
        // The two collectors run in separate coroutines in lifecycleScope, so either one can
        // receive results in any order.
        lifecycleScope.launch {
            viewModel.complaintList.collect {
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    // If a successful response has null data, the old rows stay, and the empty
                    // check below uses them.
                    it.data?.let { list ->
                        mList.clear()
                        mList.addAll(list)
                    }
                    // For example, a successful response with zero items shows the empty state.
                    if (mList.isEmpty()) binding.stateLayout.showEmpty() else binding.stateLayout.showContent()
                    mAdapter.notifyDataSetChanged()
                } else {
                    binding.stateLayout.showError()
                    ToastUtils.showShortToast(mContext!!, it.msg ?: "获取失败")
                }
            }
        }
        lifecycleScope.launch {
            viewModel.negativeComplaintAppeal.collect {
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, "提交成功")
                    viewModel.loadComplaintList()
                    setResult(Activity.RESULT_OK)
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg ?: "提交失败")
                }
            }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        // The retry click is attached when the error state is shown; its wait dialog is dismissed
        // by the complaintList collector.
        binding.stateLayout.onError { findViewById<ShapeButton>(R.id.retry_btn).setOnClickListener {
            WaitDialog.show("正在重试")
            viewModel.loadComplaintList()
        } }
    }
}
