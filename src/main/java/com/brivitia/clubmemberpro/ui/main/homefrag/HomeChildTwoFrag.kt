/*
 * Shows the signed-in member's profile, membership counters and next sign-in countdown on a home
 * tab, and handles the sign-in, payment-code and authorization buttons. initData fills the views
 * from MainActivity's cached user info and starts collecting two view-model flows.
 * addEventListener wires the buttons that send requests into those flows. setUserData stores
 * vipState and inDays, which the click handlers check later, so those checks always use the most
 * recent user data. A successful sign-in and the end of the countdown both call
 * MainActivity.refreshUserData.
 */
package com.brivitia.clubmemberpro.ui.main.homefrag

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseFragment
import com.brivitia.clubmemberpro.databinding.FragHomeChildTwoBinding
import com.brivitia.clubmemberpro.entry.UserInfoEntry
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.model.PayCodeModel
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.auth.AddAuthActivity
import com.brivitia.clubmemberpro.ui.myformation.MoneyQrShowActivity
import com.brivitia.clubmemberpro.ui.myformation.MyPayQrListActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.brivitia.clubmemberpro.utils.glide.GlideApp
import com.kongzue.dialogx.dialogs.WaitDialog
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class HomeChildTwoFrag : BaseFragment() {

    /**
     * Scoped to this fragment by viewModels(); initData collects its signData flow, and the
     * sign-in button triggers it.
     */
    private val commonModel: CommonModel by viewModels()

    private lateinit var mViewBinding: FragHomeChildTwoBinding

    /**
     * Member state copied from the user record in setUserData. Only "1" passes the sign-in and
     * authorization checks, and the empty default refuses both until user data has arrived.
     */
    private var vipState = ""

    /**
     * Remaining membership days. The default of zero refuses sign-in until setUserData stores a
     * positive count.
     */
    private var inDays = 0

    private val payCodeModel: PayCodeModel by viewModels()

    companion object {
        // Takes no arguments; all displayed data comes later from the host activity.
        fun getInstance(): HomeChildTwoFrag {
            return HomeChildTwoFrag()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // setUserData writes through this lateinit binding, so it must not run before
        // onCreateView.
        mViewBinding = FragHomeChildTwoBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun initData() {
        super.initData()
        // Assumes the host is MainActivity; any other host makes this cast throw.
        val mainActivity = activity as MainActivity
        // With no cached user info, the views keep their layout defaults and the gating fields
        // keep their initial values.
        mainActivity.userInfo?.let {
            setUserData(it)
        }

        // Sign-in result
        lifecycleScope.launch {
            commonModel.signData.collect {
                // Closes the dialog opened by the sign-in click, whatever the outcome.
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, "签到成功")
                    (activity as MainActivity).refreshUserData()
                } else {
                    ToastUtils.showShortToast(mContext!!, "签到失败")
                }
            }
        }

        // Payment code list: show the codes, or ask the user to upload one first
        lifecycleScope.launch {
            payCodeModel.payCodeList.collect {
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    // A null or empty list sends the user to the list screen to add a code;
                    // otherwise the QR screen opens for the stored user id.
                    if (it.data.isNullOrEmpty()) {
                        ToastUtils.showShortToast(mContext!!, "请先上传收款码")
                        startActivity(Intent(mContext, MyPayQrListActivity::class.java))
                    } else {
                        startActivity(
                            Intent(
                                mContext,
                                MoneyQrShowActivity::class.java
                            )
                                .putExtra("userId", SharedPreferenceUtils.getInt(mContext!!, "userId"))
                        )
                    }
                } else {
                    // On failure, the server's message is shown as-is.
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }

    }

    override fun addEventListener() {
        super.addEventListener()
        // Sign in, only for active members
        mViewBinding.signTv.setOnClickListener {
            if (vipState != "1") {
                ToastUtils.showShortToast(mContext!!, "您不是会员，请先购买徽章")
                return@setOnClickListener
            }
            // Checked after membership, so a non-member gets the membership message even when
            // inDays is also zero.
            if (inDays <= 0) {
                ToastUtils.showShortToast(mContext!!, "您会员已到期，请缴纳会员费")
                return@setOnClickListener
            }
            WaitDialog.show("正在提交")
            // The WaitDialog shown above is dismissed by the signData collector in initData.
            commonModel.signIn(SharedPreferenceUtils.getInt(mContext!!, "userId"))
        }
        mViewBinding.payTv.setOnClickListener {
            payCodeModel.getPayCodeList(SharedPreferenceUtils.getInt(mContext!!, "userId"))
        }
        mViewBinding.authTv.setOnClickListener {
            if (vipState != "1") {
                ToastUtils.showShortToast(mContext!!, "您不是会员，不能给自己授权")
                return@setOnClickListener
            }
            // Skips navigation when the fragment is no longer attached to an activity.
            activity?.let {
                AddAuthActivity.actionToAuth(
                    it,
                    SharedPreferenceUtils.getInt(mContext!!, "userId")
                )
            }
        }

        // When the countdown ends, the user data is reloaded so that a new signinTime can restart
        // the timer.
        mViewBinding.countTimeTv.setOnCountdownEndListener {
            activity?.let {
                (activity as MainActivity).refreshUserData()
            }
        }

        mViewBinding.webTv.setOnClickListener {
            Utils.toWeb("https://www.club-site.example/", mContext!!)
        }

    }

    fun setUserData(userInfoEntry: UserInfoEntry) {
        // Returns early when the fragment has no context; mViewBinding must still have been
        // created by any call that passes this check.
        if (mContext == null) {
            return
        }
        inDays = userInfoEntry.inDays
        mViewBinding.vipTimeTv.text = "剩余" + userInfoEntry.inDays + "天"


        userInfoEntry.user?.let {
            vipState = it.state
            mViewBinding.nameTv.text = it.userName
            GlideApp.with(mContext!!)
                .load(it.avatar)
                .error(R.drawable.ease_default_image)
                .into(mViewBinding.avatarIv)

            val industryStr = it.industry
            val workTypeStr = it.workType
            // Example: industry "IT" with workType "Dev" gives "IT  Dev"; a null or empty workType
            // leaves the industry alone.
            mViewBinding.jobTv.text =
                industryStr + (if (workTypeStr.isNullOrEmpty()) "" else "  ${it.workType}")

            // School and education, or the registered capital when there is no school
            it.academy?.let { academy ->
                mViewBinding.schoolTv.visibility = View.VISIBLE
                val education = it.education
                mViewBinding.schoolTv.text =
                    academy + (if (education.isNullOrEmpty()) "" else "  ${it.education}")
            } ?: run {
                // This branch does not set visibility, so schoolTv keeps whatever visibility it
                // already had.
                val capitalString = it.capital
                val capital = capitalString ?: ""
                // Example: capital "500" is placed between the label and the unit; a null capital
                // leaves the number empty.
                mViewBinding.schoolTv.text = "注册资本:" + capital + "万元"
            }

            // Inside this block, `it` is the currentState string, not the user.
            it.currentState?.let {
                mViewBinding.currentStateTv.visibility = View.VISIBLE
                mViewBinding.currentStateTv.text = it
            } ?: let {
                mViewBinding.currentStateTv.visibility = View.GONE
            }

            val areaStr = it.area
            mViewBinding.locationTv.text = areaStr ?: "-"

            it.sex?.let { sex ->
                mViewBinding.sexTv.visibility = View.VISIBLE
                val era = it.era
                // Same joining rule as the job line: era is appended after two spaces only when it
                // is non-empty.
                mViewBinding.sexTv.text = sex + (if (era.isNullOrEmpty()) "" else "  ${it.era}")
            } ?: run {
                mViewBinding.sexTv.visibility = View.GONE
            }

            val aboutStr = it.about
            mViewBinding.personIntroduceTv.text = aboutStr ?: ""

        }


        userInfoEntry.vip?.let {
            // A negative l marks the year with a leading minus
            val l = userInfoEntry.L
            if (l != null) {
                // Only the sign of L is used; its magnitude never reaches the view.
                val leftDate = l.toInt()
                // Example: L negative and yyyy 2 gives "-2"; L null leaves the year text
                // untouched.
                mViewBinding.vipYearTv.text = if (leftDate < 0) ("-" + it.yyyy) else it.yyyy.toString()
            }
            mViewBinding.vipMonthTv.text = it.MM.toString()
            mViewBinding.vipDayTv.text = it.dd.toString()
            mViewBinding.vipHourTv.text = it.HH.toString()
            mViewBinding.vipMinTv.text = it.mm.toString()
        }

        // Unlike vip, the year here never gets a sign prefix.
        userInfoEntry.perfectVip?.let {
            mViewBinding.perfectYearTv.text = it.yyyy.toString()
            mViewBinding.perfectMonthTv.text = it.MM.toString()
            mViewBinding.perfectDayTv.text = it.dd.toString()
            mViewBinding.perfectHourTv.text = it.HH.toString()
            mViewBinding.perfectMinTv.text = it.mm.toString()
        }

        // userType "1" selects the personal label; any other value, or a null user, selects the
        // legal-person label.
        mViewBinding.transTempTv.text = if (userInfoEntry.user?.userType == "1") "个人简介" else "法人简介"

        // Countdown until the next sign-in: 12 hours for persons, 24 for companies unless configured
        userInfoEntry.signinTime?.let { singInTime ->
            val personTime = SharedPreferenceUtils.getInt(mContext, "personTime")
            val companyTime = SharedPreferenceUtils.getInt(mContext, "companyTime")
            // A stored 0 is treated as unset and falls back to the default hours.
            val personTimeData = if (personTime == 0) 12 else personTime
            val companyTimeData = if (companyTime == 0) 24 else companyTime
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // Uses the default locale; SimpleDateFormat.parse throws ParseException when
            // singInTime does not match the pattern.
            val dataBegin = simpleDateFormat.parse(singInTime)
            dataBegin?.let {
                var dataLong =
                    if (userInfoEntry.user?.userType == "1") it.time + personTimeData * 60 * 60 * 1000 else it.time + companyTimeData * 60 * 60 * 1000
                // Remaining milliseconds are the deadline minus now; this is negative once the
                // window has already passed.
                mViewBinding.countTimeTv.start(dataLong - System.currentTimeMillis())
            }
        }

        userInfoEntry.level?.let {
            mViewBinding.levelTv.text = it
            // A level not listed here leaves the previous background in place.
            when (it) {
                "尊贵期" -> {
                    mViewBinding.vipLevelLayout.setBackgroundResource(R.drawable.pg_zungui_vip)
                }
                "标准期" -> {
                    mViewBinding.vipLevelLayout.setBackgroundResource(R.drawable.pg_standard_vip)
                }
                "超级期" -> {
                    mViewBinding.vipLevelLayout.setBackgroundResource(R.drawable.pg_super_vip)
                }
                "高级期" -> {
                    mViewBinding.vipLevelLayout.setBackgroundResource(R.drawable.pg_high_vip)
                }
                "试用期", "非会员", "正式会员" -> {
                    mViewBinding.vipLevelLayout.setBackgroundResource(R.drawable.pg_temp_vip)
                }
            }

        }
    }
}
