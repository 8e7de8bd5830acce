/*
 * Shows a paged list of score-deduction push messages with pull-to-refresh and load-more.
 * getPushList sends a page request through CommonModel. The reply comes back on the
 * queryScorePushList flow, collected in initModel. That collector uses the shared pageNum to
 * decide whether to replace or append to mList. Tapping a row marks it read if unread and opens a
 * detail screen, while the top-bar button marks every unread row at once. A successful read reply
 * reloads page 1 and sets RESULT_OK for the calling screen.
 */
package com.brivitia.clubmemberpro.ui.sysnotice

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityScoreNoticeListBinding
import com.brivitia.clubmemberpro.entry.PushRow
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.ui.auth.AuthDetailActivity
import com.brivitia.clubmemberpro.ui.complaint.CompliantDetailActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.hjq.shape.view.ShapeButton
import com.kongzue.dialogx.dialogs.WaitDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PushNoticeListActivity : Hilt_PushNoticeListActivity<ActivityScoreNoticeListBinding>() {
    override val binding by viewBinding(ActivityScoreNoticeListBinding::inflate)
    private val commonModel: CommonModel by viewModels()
    private lateinit var mAdapter: PushNoticeAdapter
    /**
     * Becomes true once the loaded row count reaches the server's total; onLoadMore then finishes
     * without sending another request.
     */
    private var isLastPage = false
    private var pageNum = 1//第几页
    private val mList = arrayListOf<PushRow>()//消息列表

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "扣分记录"
        binding.topLayout.transTv.text = "全部已读"
        binding.topLayout.transTv.visibility = View.VISIBLE
        // A state of "0" marks an unread row. Message type "7" opens the auth detail screen; any
        // other type opens the complaint detail screen, which receives the same authId value under
        // the key "id".
        mAdapter = PushNoticeAdapter(mList) { position ->
            if (mList[position].state == "0") {
                commonModel.scoreIsRead(mList[position].id.toString())
            }
            if ("7" == mList[position].msgType) {
                startActivity(Intent(this@PushNoticeListActivity, AuthDetailActivity::class.java).apply {
                    putExtra("authId", mList[position].authId)
                })
            } else {
                startActivity(
                    Intent(this@PushNoticeListActivity, CompliantDetailActivity::class.java).apply {
                        putExtra("id", mList[position].authId)
                    })
            }
        }
        binding.systemNoticeRecycler.adapter = mAdapter
        getPushList(true)
    }


    /**
     * 获取消息列表
     * @param refresh true:刷新列表 false:加载更多
     */
    fun getPushList(refresh: Boolean) {
        if (refresh) {
            pageNum = 1
        }
        // Pages hold 20 rows. With a total of 45, pages 1, 2 and 3 leave mList at 20, 40 and 45
        // rows, and isLastPage turns true after the third.
        commonModel.queryScorePushList(pageNum, 20)
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                getPushList(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (isLastPage) refreshLayout.finishLoadMore(true)
                else {
                    // The page number is advanced before the request, so the collector sees the
                    // page being loaded; the failure branch steps it back.
                    pageNum++
                    getPushList(false)
                }
            }
        })

        binding.stateLayout.onError {
            // The retry button lives inside the error view, so its listener is attached when that
            // view is shown.
            findViewById<ShapeButton>(R.id.retry_btn).setOnClickListener {
                WaitDialog.show("正在重试")
                getPushList(true)
            }
        }
        //全部已读
        binding.topLayout.transTv.setOnClickListener {
            if (mList.isNotEmpty()) {
                val noReadList = mList.filter { "0" == it.state }
                if (noReadList.isEmpty()) {
                    ToastUtils.showShortToast(mContext!!, "您已全部已读")
                } else {
                    // All unread ids go in one call as a comma-separated string, for example
                    // "3,8,12".
                    commonModel.scoreIsRead(noReadList.map { it.id }.joinToString(","))
                }
            }
        }
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            commonModel.queryScorePushList.collect { pushListEntry ->
                WaitDialog.dismiss()
                when (pushListEntry.code) {
                    Constants.SUCCESS_CODE -> {
                        val dataBean = pushListEntry.data ?: return@collect
                        val rows = dataBean.rows
                        //加载首页时清空原有数据
                        if (pageNum == 1) {
                            mList.clear()
                            binding.smartRefresh.finishRefresh(true)
                        } else {
                            binding.smartRefresh.finishLoadMore(true)
                        }
                        mList.addAll(rows)
                        // Compares the accumulated size, not this page's size, against the total.
                        // For example, 40 loaded of a total of 40 ends paging.
                        isLastPage = mList.size >= dataBean.total
                        if (mList.isEmpty()) {
                            binding.stateLayout.showEmpty()
                        } else {
                            binding.stateLayout.showContent()
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                    else -> {
                        if (pageNum == 1) {
                            binding.smartRefresh.finishRefresh(false)
                        } else {
                            binding.smartRefresh.finishLoadMore(false)
                            // Restores the page number so the next load-more asks for the same
                            // page again.
                            pageNum--
                        }
                        ToastUtils.showShortToast(
                            this@PushNoticeListActivity,
                            pushListEntry.msg ?: "获取失败"
                        )
                        binding.stateLayout.showError()
                    }
                }
            }
        }
        lifecycleScope.launch {
            commonModel.scoreIsRead.collect { commonResponseEntry ->
                WaitDialog.dismiss()
                if (commonResponseEntry.code == Constants.SUCCESS_CODE) {
                    // Reloads from the first page so the read states shown in the list match the
                    // server.
                    getPushList(true)
                    setResult(RESULT_OK)
                } else {
                    ToastUtils.showShortToast(
                        this@PushNoticeListActivity,
                        commonResponseEntry.msg ?: "获取失败"
                    )
                }
            }
        }
    }
}
