/*
 * Fetches the user's message list through ChatModel and shows it in a pull-to-refresh
 * RecyclerView, with a state layout for the empty and error views. initData wires the list,
 * adapter and refresh listener, then sends the first request. initModel starts a collector that
 * applies every result. On success the collector replaces msgList's contents in place and redraws.
 * On failure it shows the error state and a toast. queryMessageList is the single way a request
 * starts, whether from setup or from a pull.
 */
package com.brivitia.clubmemberpro.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.brarotix.edgeutils.EdgeUtils
import cn.brarotix.edgeutils.heightToTopSystemWindowInsets
import com.brivitia.clubmemberpro.base.BaseFragment
import com.brivitia.clubmemberpro.databinding.FragMessageBinding
import com.brivitia.clubmemberpro.entry.MsgListData
import com.brivitia.clubmemberpro.model.ChatModel
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.main.adapter.MessageAdapter
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * @Description: 消息列表（主页第二个标签）
 */
@AndroidEntryPoint
class MessageFrag : BaseFragment() {

    companion object {
        /**
         * Takes no arguments and builds a new fragment on each call, so callers hold no shared
         * instance.
         */
        fun getInstance(): MessageFrag {
            return MessageFrag()
        }
    }

    private lateinit var mViewBinding: FragMessageBinding
    /**
     * Scoped to this fragment, so the same ChatModel and its getMsgList flow outlive view
     * recreation.
     */
    private val chatModel: ChatModel by viewModels()

    /**
     * Filled in place here and by MainActivity's message collector; the adapter holds this list.
     */
    val msgList = arrayListOf<MsgListData>()
    /**
     * The adapter draws only what msgList holds, so each in-place change below must be followed by
     * notifyDataSetChanged before it appears.
     */
    val adapter = MessageAdapter(msgList)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragMessageBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Hide and show transactions are what trigger onHiddenChanged, so calling it here applies
        // the status-bar rule again when the fragment comes back to the foreground.
        onHiddenChanged(isHidden)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Like ContactFrag: light status bar only while this is MainActivity's current tab.
        if (!hidden && (activity as MainActivity?)?.lastFragment is MessageFrag) {
            EdgeUtils.edgeSetStatusBarLight(requireActivity(), true)
        }
    }

    override fun initData() {
        super.initData()
        mViewBinding.statusView.heightToTopSystemWindowInsets()
        mViewBinding.messageView.layoutManager = LinearLayoutManager(mContext)
        mViewBinding.messageView.adapter = adapter
        // A pull runs the same query as the first load, and the collector below ends the refresh
        // animation.
        mViewBinding.smartRefresh.setOnRefreshListener { queryMessageList() }
        queryMessageList()
    }

    fun queryMessageList() {
        // With no context the call returns without a request, and the list keeps its current
        // contents.
        if (mContext == null) return
        chatModel.getMsgList()
    }

    override fun initModel() {
        super.initModel()
        // Launched in the fragment's own lifecycleScope, so the collector keeps running until the
        // fragment is destroyed. It writes through whatever mViewBinding holds when a result
        // arrives.
        lifecycleScope.launch {
            chatModel.getMsgList.collect {
                // Passing false marks the pull as failed, so a failed result still stops the
                // spinner.
                mViewBinding.smartRefresh.finishRefresh(it.code == Constants.SUCCESS_CODE)
                if (it.code == Constants.SUCCESS_CODE) {
                    msgList.clear()
                    // A success whose data is null is treated as an empty list, so the list is
                    // cleared and showEmpty runs.
                    msgList.addAll(it.data ?: emptyList())
                    adapter.notifyDataSetChanged()
                    if (msgList.isEmpty()) mViewBinding.stateLayout.showEmpty() else mViewBinding.stateLayout.showContent()
                } else {
                    mViewBinding.stateLayout.showError()
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }
    }
}
