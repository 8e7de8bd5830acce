package com.brivitia.clubmemberpro.ui.main

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import cn.brarotix.edgeutils.EdgeUtils

import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseFragment
import com.brivitia.clubmemberpro.databinding.FragHomeBinding
import com.brivitia.clubmemberpro.entry.BannerData
import com.brivitia.clubmemberpro.entry.UserInfoEntry
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.main.adapter.HomeBannerAdapter
import com.brivitia.clubmemberpro.ui.main.homefrag.HomeChildOneFrag
import com.brivitia.clubmemberpro.ui.main.homefrag.HomeChildTwoFrag
import com.brivitia.clubmemberpro.ui.sysnotice.PushNoticeListActivity
import com.brivitia.clubmemberpro.ui.sysnotice.SysNoticeListActivity
import com.brivitia.clubmemberpro.ui.web.WebActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zhpan.bannerview.BannerViewPager

import kotlinx.coroutines.launch

class HomeFrag : BaseFragment() {
    private lateinit var homeChildOneFrag: HomeChildOneFrag
    private lateinit var homeChildTwoFrag: HomeChildTwoFrag

    private lateinit var mViewBinding: FragHomeBinding
    private var fragmentList = ArrayList<Fragment>()
    private val commonModel: CommonModel by viewModels()
    private lateinit var mViewPager: BannerViewPager<BannerData>
    private var mBannerList = ArrayList<BannerData>()

    var currentFrag: Fragment? = null

    companion object {
        fun getInstance(): HomeFrag {
            return HomeFrag()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mViewBinding = FragHomeBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun destroyData() {
        super.destroyData()

        mViewPager.removeLifecycleObserver(lifecycle)
    }

    private fun setupViewPager() {
        mViewPager = mViewBinding.bannerView as BannerViewPager<BannerData>

        mViewPager.setAdapter(HomeBannerAdapter())
            .registerLifecycleObserver(lifecycle)
            .create()
    }

    fun setUserData(userInfo: UserInfoEntry) {
        if (mContext == null) {
            return
        }

        var userName = ""
        if (userInfo.user != null && userInfo.user!!.userName != null) {
            userName = userInfo.user!!.userName!!
        }

        SharedPreferenceUtils.saveString(requireActivity(), "userName", userName)

        mViewBinding.tabLayout.getTitleView(1).text = userInfo.user?.userName ?: ""

        homeChildOneFrag.changeSignTime(userInfo.signinTime, userInfo.user?.userType)

        if (userInfo.perfectVip != null) {
            homeChildOneFrag.setPerfectData(userInfo.perfectVip!!)
        }

        homeChildTwoFrag.setUserData(userInfo)
    }

    fun setOnlyTwoUserData(userInfo: UserInfoEntry) {
        homeChildTwoFrag.setUserData(userInfo)
    }

    fun setSysNotRead(isNotRead: Boolean) {
        if (mContext == null) {
            return
        }
        if (isNotRead) {
            mViewBinding.sysNotTv.visibility = View.VISIBLE
        } else {
            mViewBinding.sysNotTv.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()

        if (activity != null && (activity as MainActivity).lastFragment is HomeFrag) {
            EdgeUtils.edgeSetStatusBarLight(requireActivity(), false)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden && activity != null && (activity as MainActivity).lastFragment is HomeFrag) {
            EdgeUtils.edgeSetStatusBarLight(requireActivity(), false)
        }
    }

    override fun initData() {
        super.initData()

        homeChildOneFrag = HomeChildOneFrag.getInstance()
        homeChildTwoFrag = HomeChildTwoFrag.getInstance()

        fragmentList.add(homeChildOneFrag)
        fragmentList.add(homeChildTwoFrag)

        mViewBinding.tabLayout.setTabData(
            arrayOf("完美值", ""),
            requireActivity(),
            R.id.content_layout,
            fragmentList
        )
        currentFrag = homeChildOneFrag

        val tabs = mViewBinding.tabLayout.getChildAt(0) as LinearLayout
        mViewBinding.tabLayout.setBackgroundColor(mContext!!.getColor(R.color.transparent))
        tabs.setBackgroundColor(mContext!!.getColor(R.color.transparent))
        tabs[0].setBackgroundResource(R.drawable.tab_left_select)
        tabs[1].setBackgroundResource(R.drawable.tab_right)

        mViewBinding.tabLayout.getTitleView(0).typeface = Typeface.DEFAULT_BOLD
        mViewBinding.tabLayout.getTitleView(1).typeface = Typeface.DEFAULT

        // Push the notice bar below the status bar
        lifecycleScope.launch {
            val statusH = EdgeUtils.edgeStatusBarHeight(requireActivity())

            val lp =
                mViewBinding.noticeLayout.layoutParams as ConstraintLayout.LayoutParams

            lp.topMargin = statusH
            mViewBinding.noticeLayout.layoutParams = lp
        }

        setupViewPager()

        initBannerList()

        lifecycleScope.launch {
            commonModel.bannerData.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    if (it.data != null) {
                        mBannerList.clear()
                        mBannerList.addAll(it.data!!)

                        mViewPager.refreshData(mBannerList)
                    }
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }

        commonModel.queryScorePushList(1, 999)
    }

    private fun initBannerList() {
        commonModel.getBannerList()
    }

    override fun addEventListener() {
        super.addEventListener()

        mViewBinding.noticeIv.setOnClickListener {
            startActivityForResult(Intent(mContext, SysNoticeListActivity::class.java)) { resultCode, it ->
                if (resultCode == Activity.RESULT_OK) {
                    if (activity != null) {
                        (activity as MainActivity).querySysNoticeList()
                    }
                }
            }
        }

        mViewBinding.scoreLayout.setOnClickListener {
            startActivityForResult(Intent(mContext, PushNoticeListActivity::class.java)) { resultCode, it ->
                if (resultCode == Activity.RESULT_OK) {
                    commonModel.queryScorePushList(1, 999)
                }
            }
        }

        mViewPager.setOnPageClickListener { _, position ->
            val bannerData = mBannerList[position]
            SharedPreferenceUtils.saveString(
                mContext,
                "content",
                bannerData.content
            )

            startActivity(Intent(mContext, WebActivity::class.java).putExtra("type", "detail"))
        }

        mViewBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                val tabs = mViewBinding.tabLayout.getChildAt(0) as LinearLayout

                if (position == 0) {
                    currentFrag = homeChildOneFrag
                    mViewBinding.tabLayout.getTitleView(0).typeface = Typeface.DEFAULT_BOLD
                    mViewBinding.tabLayout.getTitleView(1).typeface = Typeface.DEFAULT

                    tabs[0].setBackgroundResource(R.drawable.tab_left_select)
                    tabs[1].setBackgroundResource(R.drawable.tab_right)
                } else {
                    currentFrag = homeChildTwoFrag
                    mViewBinding.tabLayout.getTitleView(1).typeface = Typeface.DEFAULT_BOLD
                    mViewBinding.tabLayout.getTitleView(0).typeface = Typeface.DEFAULT

                    tabs[0].setBackgroundResource(R.drawable.tab_left)
                    tabs[1].setBackgroundResource(R.drawable.tab_right_select)
                }
            }

            override fun onTabReselect(position: Int) {}
        })
    }

    override fun initModel() {
        super.initModel()

        lifecycleScope.launch {
            commonModel.queryScorePushList.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    if (it.data != null && it.data!!.rows.isNotEmpty()) {
                        val unReadList = it.data!!.rows.filter { item ->
                            item.state == "0"
                        }

                        if (unReadList.isNotEmpty()) {
                            mViewBinding.scoreNotTv.visibility = View.VISIBLE
                        } else {
                            mViewBinding.scoreNotTv.visibility = View.INVISIBLE
                        }
                    } else {
                        mViewBinding.scoreNotTv.visibility = View.INVISIBLE
                    }
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg ?: "获取失败")
                }
            }
        }
    }

}
