/*
 * Shows the user's contact book as a sorted list with a letter side bar, plus a red dot for
 * pending friend requests. initData sets up the RecyclerView over mList and asks ChatModel for
 * both the request list and the contact book. initModel collects ChatModel's two result flows into
 * the inner collectors. SearchFriendCollector rebuilds mList in place and notifies the adapter, so
 * mAdapter must already exist when a result arrives. The refresh button starts an endless rotation
 * that SearchFriendCollector stops two seconds after each contact result, and screens opened for a
 * result trigger reloads when they return RESULT_OK.
 */
package com.brivitia.clubmemberpro.ui.main

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.brarotix.edgeutils.EdgeUtils
import cn.brarotix.edgeutils.heightToTopSystemWindowInsets
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseFragment
import com.brivitia.clubmemberpro.databinding.FragContactBinding
import com.brivitia.clubmemberpro.entry.FriendRequestListEntry
import com.brivitia.clubmemberpro.entry.SearchFriendListEntry
import com.brivitia.clubmemberpro.entry.SortBean
import com.brivitia.clubmemberpro.model.ChatModel
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.chat.AddFriendActivity
import com.brivitia.clubmemberpro.ui.chat.DealRequestFriendActivity
import com.brivitia.clubmemberpro.ui.chat.SearchFriendListActivity
import com.brivitia.clubmemberpro.ui.main.adapter.ContactAdapter
import com.brivitia.clubmemberpro.ui.otherformation.OtherUserFormationActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.pinyin.SortComparator
import com.hjq.shape.view.ShapeButton
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Collections

class ContactFrag : BaseFragment() {

    companion object {
        fun getInstance() : ContactFrag{
            return ContactFrag()
        }
    }

    /**
     * -1 means no scroll is being tracked; otherwise it holds the last RecyclerView scroll state,
     * and the scroll listener resets it to -1 once the list goes idle.
     */
    private var mScrollState = -1
    private lateinit var mAdapter: ContactAdapter
    private lateinit var mViewBinding : FragContactBinding
    private val chatModel : ChatModel by viewModels()

    /**
     * Set by the refresh button and cancelled by SearchFriendCollector, so the spinner runs until
     * contact data comes back.
     */
    var refreshAnimator : ObjectAnimator? = null

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * reassigned, then followed by a notify call.
     */
    var mList = arrayListOf<SortBean>()
    var mRealList = arrayListOf<SortBean>() //用于记录用户所有的没被过滤之前的信息

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragContactBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onResume() {
        super.onResume()
        if(activity != null) {
            // The cast assumes the host is MainActivity; the light status bar is applied only when
            // the contacts tab is the current one.
            if((activity as MainActivity).lastFragment is ContactFrag){
                EdgeUtils.edgeSetStatusBarLight(requireActivity(), true)
            }
        }
    }

    /**
     * Showing or hiding a fragment does not call onResume, so the same status bar check is
     * repeated here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden && activity != null) {
            if((activity as MainActivity).lastFragment is ContactFrag){
                EdgeUtils.edgeSetStatusBarLight(requireActivity(), true)
            }
        }
    }

    override fun initData() {
        super.initData()

        mViewBinding.messageView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        mViewBinding.messageView  //相加间距线
            .addItemDecoration(
                com.brivitia.clubmemberpro.selfview.DividerItemDecoration(
                    mContext!!,
                    0,
                )
            )

        // A row click opens the user detail screen, passing 0 for blackUserId when the bean has
        // none; a RESULT_OK return reloads the contact book.
        mAdapter = ContactAdapter(mList) { bean ->
            startActivityForResult(
                Intent(mContext, OtherUserFormationActivity::class.java)
                    .putExtra("userId", bean.userId)
                    .putExtra("relation", bean.relation)
                    .putExtra("regId", bean.regId)
                    .putExtra("blackUserId", bean.blackControlUserId ?: 0)
            ) { resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) {
                    getMyTelBook()
                }
            }
        }
        mViewBinding.messageView.adapter = mAdapter

        mViewBinding.statusView.heightToTopSystemWindowInsets()//这句话顶部标题栏才不会被顶上去

        //获取未处理的好友请求，用于显示小红点
        getNotDealRequest()

        chatModel.queryMyTelBook()  //获取通讯录
    }

    fun getNotDealRequest() {
        // Skips the request when the fragment has no context, such as when it is not attached.
        if (mContext == null){
            return
        }
        chatModel.loadFriendRequestList()
    }

    fun getMyTelBook() {
        if (mContext == null){
            return
        }
        chatModel.queryMyTelBook()
    }

    override fun initModel() {
        super.initModel()
        // collect suspends until its flow ends, so each flow gets its own coroutine to keep one
        // from blocking the other.
        lifecycleScope.launch {//获取请求列表数据接口
            chatModel.friendRequestList.collect(FriendRequestCollector())
        }
        lifecycleScope.launch {   //查询通讯录
            chatModel.queryMyTelBookData.collect(SearchFriendCollector())
        }
    }

    private inner class FriendRequestCollector : FlowCollector<FriendRequestListEntry> {
        override suspend fun emit(value: FriendRequestListEntry) {
            WaitDialog.dismiss()
            if (value.code == Constants.SUCCESS_CODE) {
                value.data?.let { data ->
                    if (data.isNotEmpty()) {
                        // The dot shows if any request has state "0"; for states ["1","0","1"]
                        // lastOrNull finds the middle entry and both dots become visible. A null
                        // data list leaves both dots unchanged.
                        if (data.lastOrNull{ it.state == "0" } != null ) {
                            mViewBinding.redView.visibility = View.VISIBLE
                            (requireActivity() as MainActivity).contactTabDot.visibility = View.VISIBLE
                        }else   {
                            mViewBinding.redView.visibility = View.GONE
                            (requireActivity() as MainActivity).contactTabDot.visibility = View.GONE
                        }
                    } else {
                        mViewBinding.redView.visibility = View.GONE
                        (requireActivity() as MainActivity).contactTabDot.visibility = View.GONE
                    }
                }
            } else {
                // Any non-success code only shows the server message and leaves the dots as they
                // were.
                ToastUtils.showShortToast(mContext!!, value.msg)
            }
        }
    }

    private inner class SearchFriendCollector: FlowCollector<SearchFriendListEntry>{
        override suspend fun emit(value: SearchFriendListEntry) {
            WaitDialog.dismiss()

            if (value.code == Constants.SUCCESS_CODE) {
                // Both lists are cleared before rebuilding so repeated emissions do not stack
                // duplicate contacts.
                mList.clear()
                mRealList.clear()
                value.data?.let { data ->
                    data.forEach { searchFriendBean ->
                        SortBean(
                            searchFriendBean.userName
                        ).apply {
                            imgUrl = searchFriendBean.avatar
                            userId = searchFriendBean.userId
                            regId = searchFriendBean.registrationId
                            relation = searchFriendBean.relation
                            blackControlUserId = searchFriendBean.addBlacklistUser  // 黑名单用户id
                            mList.add(this)
                        }
                    }

                    if(mList.isEmpty()){
                        mAdapter.notifyDataSetChanged()
                        mViewBinding.stateLayout.showEmpty()
                    } else {
                        // Sorting happens before mRealList is filled, so the unfiltered copy keeps
                        // the same order as the shown list.
                        Collections.sort(mList, SortComparator())  //自己实现的比较器比较
                        mRealList.addAll(mList)
                        mAdapter.notifyDataSetChanged()
                        mViewBinding.stateLayout.showContent()
                    }
                }
                // With null data the let block is skipped, but the lists were already cleared
                // above, so the adapter is notified and the empty state is shown.
                if (value.data == null) {
                    mAdapter.notifyDataSetChanged()
                    mViewBinding.stateLayout.showEmpty()
                }
            }else{
                ToastUtils.showShortToast(mContext!!, value.msg)
                mViewBinding.stateLayout.showError()
            }
            // Keeps the spinner turning for two seconds after the result; cancel stops the
            // rotation wherever it is, so the angle is then reset to 0.
            delay(2000)
            refreshAnimator?.cancel()
            mViewBinding.refreshIv.rotation = 0.0f
        }
    }

    override fun addEventListener() {
        super.addEventListener()

        // Scans mList from the top for the first bean whose word equals the tapped letter; with
        // words A, A, C and tap "C" it scrolls to position 2. With no match nothing scrolls.
        mViewBinding.sideBarLayout.setSideBarLayout { s ->  //右侧特定位置自定义view侧边栏 点击事件
            for (i in mList.indices) {
                if (mList[i].word.equals(s)) {
                    mViewBinding.messageView.smoothScrollToPosition(i)
                    break
                }
            }
        }


        mViewBinding.messageView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                mScrollState = newState
            }
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // onScrolled also fires on layout changes before any scroll state is seen, so the
                // side bar text is only updated while a scroll is tracked.
                if (mScrollState != -1) {
                    // The first visible row's word becomes the side bar highlight; a non-linear
                    // layout manager falls back to position 0.
                    val firstVisibleItemPosition = if (recyclerView.layoutManager is LinearLayoutManager) {
                        (recyclerView.layoutManager as LinearLayoutManager ).findFirstVisibleItemPosition()
                    } else {
                        0
                    }
                    mViewBinding.sideBarLayout.onItemScrollUpdateSideBarText(
                        mList[ firstVisibleItemPosition ].word
                    )
                    if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Resetting once idle stops later layout passes from changing the side bar
                        // text.
                        mScrollState = -1
                    }
                }
            }
        })

        mViewBinding.addFriendIv.setOnClickListener {   //添加联系人
            this.startActivity(
                Intent(mContext, AddFriendActivity::class.java)
            )
        }

        mViewBinding.refreshIv.setOnClickListener {
            // Any running spinner is cancelled first so two animators never rotate the same view.
            if (refreshAnimator?.isRunning == true && refreshAnimator != null) {
                refreshAnimator?.cancel()
            }

            // 创建新的动画
            refreshAnimator = ObjectAnimator.ofFloat(mViewBinding.refreshIv, "rotation", 0f, 360f).apply {
                duration = 500 // 动画持续时间
                repeatCount = ObjectAnimator.INFINITE // 无限重复
                interpolator = LinearInterpolator() // 使用线性插值器
                start() // 启动动画
            }
            // A refresh reloads both the contact book and the request dot.
            getMyTelBook()
            getNotDealRequest()
        }

        mViewBinding.searchLayout.setOnClickListener {//搜索查询
            this.startActivity(
                Intent(mContext, SearchFriendListActivity::class.java)
                    .putExtra("type","add")
            )
        }

        mViewBinding.contactNoticeLayout.setOnClickListener {
            // After requests are handled on the other screen, a RESULT_OK return refreshes the dot
            // and the contact book, since an accepted request may add a contact.
            startActivityForResult(
                Intent(mContext, DealRequestFriendActivity::class.java)
            ) { resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) {
                    getNotDealRequest()

                    chatModel.queryMyTelBook()  //刷新通讯录
                }
            }
        }

        //重新查询联系人信息
        mViewBinding.stateLayout.onError {
            // The retry button lives in the error layout; the wait dialog it shows is dismissed by
            // whichever collector emits next.
            findViewById<ShapeButton>(R.id.retry_btn).setOnClickListener{
                WaitDialog.show("正在重试")
                chatModel.queryMyTelBook()
                getNotDealRequest()
            }
        }

    }
}
