/*
 * Shows a paged list of sign-in records with pull-to-refresh, load-more and a retry button.
 * initView requests page 1, and the collector in initModel handles every response from the view
 * model's signRecordList flow, closing the matching refresh or load-more indicator, filling the
 * shared list and switching the empty, content or error state. The listeners in addEventListener
 * set pageNo and request pages. The pageNo, hasNextPage and loadMoreFailed fields link each
 * request to how its response is handled.
 */
package com.brivitia.clubmemberpro.ui.myformation

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivitySignRecordBinding
import com.brivitia.clubmemberpro.entry.Row
import com.brivitia.clubmemberpro.model.UserModel
import com.brivitia.clubmemberpro.ui.myformation.adpter.SignRecordAdapter
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.hjq.shape.view.ShapeButton
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 打卡记录
 */
@AndroidEntryPoint
class SignRecordActivity : Hilt_SignRecordActivity<ActivitySignRecordBinding>() {

    override val binding: ActivitySignRecordBinding by viewBinding(ActivitySignRecordBinding::inflate)
    private val userModel: UserModel by viewModels()
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned; new rows
     * appear only after notifyDataSetChanged.
     */
    var mList: ArrayList<Row> = ArrayList()
    var pageNo:Int=  1
    private var pageSize : Int = 20
    lateinit var mAdapter: SignRecordAdapter
    var hasNextPage : Boolean = true
    /**
     * Set when a page after the first fails, so the next load-more asks for the same page again.
     * For example, if page 3 fails, pageNo stays 3 and the next onLoadMore requests page 3 again
     * instead of page 4.
     */
    private var loadMoreFailed: Boolean = false

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv .text ="打卡记录"
        mAdapter = SignRecordAdapter(mList)
        binding.signRecycler .adapter = mAdapter

        userModel.getSignRecordList(pageNo, pageSize)
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            userModel.signRecordList.collect {
                if (it.code==Constants.SUCCESS_CODE){
                    loadMoreFailed = false
                    // The current pageNo decides which indicator to close, so this relies on
                    // pageNo not changing between a request and its response.
                    if (pageNo==1){
                        binding.smartRefresh .finishRefresh(true)
                    }else{
                        binding.smartRefresh .finishLoadMore(true)
                    }
                    val data = it.data
                    if (data!=null){
                        // Page 1 replaces the list, while later pages are appended to it.
                        if (pageNo==1){
                            mList.clear()
                        }
                        hasNextPage = data.hasNextPage
                        mList .addAll(data.rows)
                        mAdapter.notifyDataSetChanged()

                        if (mList.isEmpty()){
                            binding.stateLayout .showEmpty()
                        }else{
                            binding.stateLayout .showContent()
                        }
                    }

                }else{
                    binding.stateLayout .showError()
                    // A failed page 1 does not set the flag, because onRefresh always resets
                    // pageNo to 1 anyway.
                    loadMoreFailed = pageNo != 1
                    if (pageNo==1){
                        binding.smartRefresh .finishRefresh(false)
                    }else{
                        binding.smartRefresh .finishLoadMore(false)
                    }
                    ToastUtils.showShortToast(mContext!!, it.msg?:"获取失败")
                }
            }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.smartRefresh.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                userModel.getSignRecordList(pageNo, pageSize)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (!hasNextPage){
                    // With no next page, load-more ends at once without sending a request.
                    refreshLayout .finishLoadMore(true)
                    return
                }
                if (!loadMoreFailed) pageNo += 1

                userModel.getSignRecordList(pageNo, pageSize)
            }

        })

        binding.stateLayout .onError {
            // Retry requests the current pageNo, which after a failed load-more is still the page
            // that failed.
            findViewById<ShapeButton>(R.id.retry_btn).setOnClickListener {
                userModel.getSignRecordList(pageNo, pageSize)
            }
        }
    }
}
