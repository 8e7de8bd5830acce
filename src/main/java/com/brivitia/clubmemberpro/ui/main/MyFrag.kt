/*
 * Builds the "my" tab: a header with the user's name, avatar and balance, plus a grid of eight
 * action tiles that open other screens. User data comes from MainActivity.userInfo in initData, or
 * later through setUserData. Three list loads are started by queryAuthList on AuthModel. initModel
 * merges those three flows and passes each new combined value to a collector. Most screens opened
 * with a result callback ask MainActivity to refreshUserData when the result is
 * Activity.RESULT_OK, and some also rerun queryAuthList.
 */
package com.brivitia.clubmemberpro.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.brarotix.edgeutils.EdgeUtils.edgeSetStatusBarLight
import cn.brarotix.edgeutils.EdgeUtils.edgeStatusBarHeight
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseFragment
import com.brivitia.clubmemberpro.databinding.FragMyBinding
import com.brivitia.clubmemberpro.entry.CateEntry
import com.brivitia.clubmemberpro.entry.UserInfoEntry
import com.brivitia.clubmemberpro.model.AuthModel
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.auth.AuthListActivity
import com.brivitia.clubmemberpro.ui.buybadge.BuyBadgeActivity
import com.brivitia.clubmemberpro.ui.complaint.ComplaintActivity
import com.brivitia.clubmemberpro.ui.complaint.ComplaintListActivity
import com.brivitia.clubmemberpro.ui.dialog.SignTimeDialog
import com.brivitia.clubmemberpro.ui.main.adapter.MyCateAdapter
import com.brivitia.clubmemberpro.ui.myformation.CompanyFormationActivity
import com.brivitia.clubmemberpro.ui.myformation.MoneyHisListActivity
import com.brivitia.clubmemberpro.ui.myformation.MyFormationActivity
import com.brivitia.clubmemberpro.ui.myformation.MyPayQrListActivity
import com.brivitia.clubmemberpro.ui.myformation.MyPromotionActivity
import com.brivitia.clubmemberpro.ui.myformation.PersonQrActivity
import com.brivitia.clubmemberpro.ui.myformation.SignRecordActivity
import com.brivitia.clubmemberpro.ui.setting.SettingActivity
import com.brivitia.clubmemberpro.ui.vipfee.VipFeePayActivity
import com.brivitia.clubmemberpro.ui.wallet.MyWalletActivity
import com.brivitia.clubmemberpro.utils.dp2px
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.brivitia.clubmemberpro.utils.glide.GlideApp
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class MyFrag : BaseFragment() {

    companion object {
        fun getInstance() = MyFrag()
    }


    /**
     * Assigned in onCreateView, so any method that touches the views must run after it.
     */
    private lateinit var mViewBinding: FragMyBinding

    internal lateinit var myCateAdapter: MyCateAdapter
    private var userInfoEntry: UserInfoEntry? = null
    /**
     * Scoped to this fragment through viewModels, so it lives as long as the fragment and is
     * shared by queryAuthList and initModel.
     */
    private val authModel by viewModels<AuthModel>()
    /**
     * Holds the user's userType once setUserData has seen a user. Until then it stays empty, so
     * the header clicks open CompanyFormationActivity, because only "1" selects
     * MyFormationActivity.
     */
    private var userType = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mViewBinding = FragMyBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    /**
     * Sets the status bar to non-light only when MainActivity reports this fragment as its
     * lastFragment. This keeps a hidden instance from overriding another tab's status bar style.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            val main = activity as MainActivity?
            if (main!!.lastFragment is MyFrag) {
                edgeSetStatusBarLight(requireActivity(), false)
            }
        }
    }

    /**
     * Applies the same status bar rule as onResume, but only when the fragment becomes visible
     * again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (activity != null) {
                val main = activity as MainActivity?
                if (main!!.lastFragment is MyFrag) {
                    edgeSetStatusBarLight(requireActivity(), false)
                }
            }
        }
    }

    /**
     * Does nothing if mContext is null. Otherwise it keeps the entry for SignTimeDialog and fills
     * the header from entry.user. When user is null, only the stored entry changes and the views
     * keep their old values.
     */
    fun setUserData(userInfoEntry: UserInfoEntry) {
        if (mContext == null) return
        this.userInfoEntry = userInfoEntry
        val u = userInfoEntry.user
        if (u != null) {
            userType = u.userType
            mViewBinding.nameTv.text = u.userName
            GlideApp.with(mContext!!)
                .load(u.avatar)
                .error(R.drawable.img_avatar_default)
                .into(mViewBinding.avatarIv)
            // When account is null the balance text is left as it was, not cleared. A non-null
            // value is shown as "¥" followed by the value's string form.
            if (u.account != null) {
                mViewBinding.extraMoneyTv.text = "¥${u.account}"
            }
        }
    }

    override fun initData() {
        super.initData()
        // The layout manager is set before initCateList attaches the adapter.
        mViewBinding.cateRecycler.layoutManager = MyFragLayoutManager(mContext)
        // Runs before the user data is applied so the adapter exists. Each call appends eight more
        // entries to list.
        initCateList()
        val activity = requireActivity() as MainActivity
        val userInfoEntry = activity.userInfo
        // If MainActivity has no user yet, the header stays empty until setUserData is called from
        // elsewhere.
        if (userInfoEntry != null) {
            setUserData(userInfoEntry)
        }

        // push the top bar below the status bar
        lifecycleScope.launch {
            // The top margin becomes the status bar height plus 14dp. For example, a 24 px status
            // bar plus a dp2px result of 28 gives a 52 px margin.
            val height = edgeStatusBarHeight(requireActivity())
            val lp = mViewBinding.topLayout.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = height + dp2px(
                mContext!!, 14f
            )
            // Reassigning layoutParams is what makes the view pick up the new margin.
            mViewBinding.topLayout.layoutParams = lp
        }
        // Starts the three loads whose results reach the collector set up in initModel.
        queryAuthList()
    }

    /**
     * Returns early without a context because the user id is read from SharedPreferenceUtils under
     * the key "userId". The auth and witness loads both use that same id, while the complaint load
     * takes no argument.
     */
    fun queryAuthList() {
        if (mContext == null) return
        authModel.getAuthList(SharedPreferenceUtils.getInt(mContext!!, "userId"))
        authModel.getWitnessList(SharedPreferenceUtils.getInt(mContext!!, "userId"))

        authModel.loadComplaintList()
    }

    override fun initModel() {
        super.initModel()

        lifecycleScope.launch {
            // combine emits only after each of the three flows has emitted at least once, then
            // emits again whenever any one of them changes. authCombiner merges the latest values
            // into one result.
            combine(
                authModel.getAuthList,
                authModel.witnessList,
                authModel.complaintList,
                authCombiner(this@MyFrag)
            )
                .distinctUntilChanged()
                .collect(
                    authCollector(this@MyFrag)
                )
        }
    }

    /**
     * The order of entries sets each tile's position in the grid.
     */
    internal val list = ArrayList<CateEntry>()
    /**
     * Index 3 is the fourth entry added below, the "授权" tile.
     */
    internal val authTileIndex = 3
    /**
     * Index 7 is the eighth and last entry added, the "投诉记录" tile.
     */
    internal val complaintTileIndex = 7
    private fun initCateList() {
        list.add(CateEntry("徽章购买", R.drawable.pg_my_wallet))
        list.add(CateEntry("收款码", R.drawable.pg_qr))
        list.add(CateEntry("宣传推广", R.drawable.pg_my_tuiguang))
        list.add(CateEntry("授权", R.drawable.pg_my_shouquan))
        list.add(CateEntry("缴纳会费", R.drawable.pg_vip_pay))
        list.add(CateEntry("资金明细", R.drawable.money_list))
        list.add(CateEntry("投诉", R.drawable.pg_report))
        list.add(CateEntry("投诉记录", R.drawable.pg_report_his))

        // Clicks are matched by the tile's name, so every label here must match a when branch
        // exactly. A tile whose name matches no branch does nothing when clicked.
        myCateAdapter = MyCateAdapter(list) {
            when (it.name) {
                "授权" ->
                    startActivityForResult(Intent(
                        mContext,
                        AuthListActivity::class.java
                    )
                    ) { requestCode, data ->
                        if (requestCode == Activity.RESULT_OK) {
                            (requireActivity() as MainActivity).refreshUserData()
                            // Reloads the three lists after the user data refresh, so data driven
                            // by the combined flows reflects what changed on that screen.
                            queryAuthList()
                        }
                    }

                "投诉" ->
                    startActivity(
                        Intent(
                            mContext,
                            ComplaintActivity::class.java
                        )
                            .putExtra("type", "person")
                    )

                "收款码" ->
                    startActivity(
                        Intent(
                            mContext,
                            MyPayQrListActivity::class.java
                        )
                    )

                "徽章购买" ->
                    startActivityForResult(
                        Intent(
                            mContext,
                            BuyBadgeActivity::class.java
                        )
                    ) { requestCode, data ->
                        if (requestCode == Activity.RESULT_OK) {
                            (requireActivity() as MainActivity).refreshUserData()
                        }
                    }

                "缴纳会费" ->
                    startActivity(
                        Intent(
                            mContext,
                            VipFeePayActivity::class.java
                        )
                    )

                "资金明细" ->
                    startActivity(
                        Intent(
                            mContext,
                            MoneyHisListActivity::class.java
                        )
                    )

                "投诉记录" ->
                    startActivityForResult(
                        Intent(
                            mContext,
                            ComplaintListActivity::class.java
                        )
                    ) { requestCode, data ->
                        if (requestCode == Activity.RESULT_OK) {
                            (requireActivity() as MainActivity).refreshUserData()
                            // Reloads the three lists on RESULT_OK, as the auth tile does.
                            queryAuthList()
                        }
                    }

                "宣传推广" ->
                    startActivity(
                        Intent(
                            mContext,
                            MyPromotionActivity::class.java
                        )
                    )
            }
        }

        // Attached only after list is fully filled.
        mViewBinding.cateRecycler.adapter = myCateAdapter
    }

    override fun addEventListener() {
        super.addEventListener()

        // The info text, name and avatar handlers are identical. Each picks a screen by userType
        // and refreshes the user data on RESULT_OK.
        mViewBinding.infoTv.setOnClickListener {
            // A userType of "1" opens MyFormationActivity. Any other value, including the empty
            // default, opens CompanyFormationActivity.
            if (userType == "1") {
                startActivityForResult(
                    Intent(
                        mContext,
                        MyFormationActivity::class.java
                    )
                ) { requestCode, data ->
                    if (requestCode == Activity.RESULT_OK) {
                        (requireActivity() as MainActivity).refreshUserData()
                    }
                }
            } else {
                startActivityForResult(
                    Intent(
                        mContext,
                        CompanyFormationActivity::class.java
                    )
                ) { requestCode, data ->
                    if (requestCode == Activity.RESULT_OK) {
                        (requireActivity() as MainActivity).refreshUserData()
                    }
                }
            }
        }

        // Passes a fixed URL and ID string to Utils.toWechatCustomer. The non-null assertion on
        // mContext throws if the fragment has no context.
        mViewBinding.customerIv.setOnClickListener {
            Utils.toWechatCustomer(
                mContext!!,
                "https://work.weixin.qq.com/kfid/YOUR_KF_ID",
                "YOUR_CORP_ID"
            )
        }

        // Does the same as the infoTv handler.
        mViewBinding.nameTv.setOnClickListener {
            //个人
            if (userType == "1") {
                startActivityForResult(
                    Intent(
                        mContext,
                        MyFormationActivity::class.java
                    )
                ) { requestCode, data ->
                    if (requestCode == Activity.RESULT_OK) {
                        (requireActivity() as MainActivity).refreshUserData()
                    }
                }
            } else {
                startActivityForResult(
                    Intent(
                        mContext,
                        CompanyFormationActivity::class.java
                    )
                ) { requestCode, data ->
                    if (requestCode == Activity.RESULT_OK) {
                        (requireActivity() as MainActivity).refreshUserData()
                    }
                }
            }
        }
        // Does the same as the infoTv and nameTv handlers.
        mViewBinding.avatarIv.setOnClickListener {
            //个人
            if (userType == "1") {
                startActivityForResult(
                    Intent(
                        mContext,
                        MyFormationActivity::class.java
                    )
                ) { requestCode, data ->
                    if (requestCode == Activity.RESULT_OK) {
                        (requireActivity() as MainActivity).refreshUserData()
                    }
                }
            } else {
                startActivityForResult(
                    Intent(
                        mContext,
                        CompanyFormationActivity::class.java
                    )
                ) { requestCode, data ->
                    if (requestCode == Activity.RESULT_OK) {
                        (requireActivity() as MainActivity).refreshUserData()
                    }
                }
            }
        }
        mViewBinding.qrTv.setOnClickListener {
            startActivity(
                Intent(
                    mContext,
                    PersonQrActivity::class.java
                )
            )
        }

        // Only the wallet screen's RESULT_OK triggers a refresh, so the header balance can be
        // reloaded after wallet changes.
        mViewBinding.walletRl.setOnClickListener {
            startActivityForResult(
                Intent(
                    mContext,
                    MyWalletActivity::class.java
                )
            ) { requestCode, data ->
                if (requestCode == Activity.RESULT_OK) {
                    (requireActivity() as MainActivity).refreshUserData()
                }
            }
        }

        // userInfoEntry is null here if setUserData has never stored an entry. The first lambda
        // refreshes the user data through MainActivity, and the trailing one opens
        // SignRecordActivity.
        mViewBinding.signTv.setOnClickListener {
            SignTimeDialog(
                mContext!!,
                userInfoEntry,
                {
                    (requireActivity() as MainActivity).refreshUserData()
                }
            ) {
                // Opens SignRecordActivity with no extras.
                startActivity(
                    Intent(
                        mContext,
                        SignRecordActivity::class.java
                    )
                )
            }.show(childFragmentManager, "SignTimeDialog")
        }

        // SettingActivity is started without a result callback, so returning from it refreshes
        // nothing.
        mViewBinding.settingIv.setOnClickListener {
            startActivity(
                Intent(
                    mContext,
                    SettingActivity::class.java
                )
            )
        }
    }
}
