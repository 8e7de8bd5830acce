/*
 * Shows a home-tab child screen: a water line that rises with the user's accumulated time, a click
 * counter that triggers a refresh, and an animated water drop whose visibility depends on the
 * sign-in time. initData reads the stored count and measures the wave container after layout. It
 * fills the screen from the hosting MainActivity's cached user info and starts a loop that asks
 * UserModel for fresh user info every minute. initModel collects UserModel.userInfo, and each
 * result updates the time fields, drop visibility and HomeFrag data, may show a closed-account
 * dialog, and occasionally plays a gift animation. Lifecycle and hidden-state callbacks start or
 * pause the GIF and keep isWaterBefore in step.
 */
package com.brivitia.clubmemberpro.ui.main.homefrag

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseFragment
import com.brivitia.clubmemberpro.databinding.FragHomeChildOneBinding
import com.brivitia.clubmemberpro.entry.PerfectVip
import com.brivitia.clubmemberpro.model.UserModel
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.ui.main.HomeFrag
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.brivitia.clubmemberpro.utils.dp2px
import com.kongzue.dialogx.dialogs.MessageDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pl.droidsonroids.gif.GifDrawable
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.Duration.Companion.minutes

class HomeChildOneFrag : BaseFragment() {
    /**
     * Created in initData, but onResume, onHiddenChanged, onPause and destroyData all use it, so
     * initData has to run before any of them or the lateinit access throws.
     */
    private lateinit var gifDrawable: GifDrawable
    private lateinit var mViewBinding: FragHomeChildOneBinding
    private val userModel: UserModel by viewModels()
    private var mCount = 0
    /**
     * True only between onResume and onPause while the fragment is not hidden; it is one of the
     * four conditions for playing the gift in initModel.
     */
    var isWaterBefore = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragHomeChildOneBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onResume() {
        super.onResume()
        isWaterBefore = true
        gifDrawable.start()
    }

    companion object {
        fun getInstance(): HomeChildOneFrag {
            return HomeChildOneFrag()
        }
    }

    override fun initData() {
        super.initData()
        mCount = SharedPreferenceUtils.getInt(mContext!!, "count")
        mViewBinding.refreshTv.text = mCount.toString()
        // The height is read after layout because the view reports 0 before it. Until this runs,
        // mWaveMaxHeight stays 0, so the setPerfectData call just below places the water line at
        // the 10dp floor.
        mViewBinding.waveContent.post {
            mWaveMaxHeight = mViewBinding.waveContent.height.toDouble()
        }
        (activity as MainActivity).run {
            userInfo?.let { info ->
                info.perfectVip?.let { setPerfectData(it) }
                changeSignTime(info.signinTime, info.user?.userType)
            }
        }
        // Refresh the user info once a minute while the fragment's lifecycle is active
        oneMinTimeJob = lifecycleScope.launch {
            while (isActive) {
                // The loop waits before each request, so the first fresh fetch comes a full minute
                // after the screen is filled from the activity's cached userInfo.
                delay(1.minutes)
                userModel.getUserInfo(SharedPreferenceUtils.getInt(mContext!!, "userId"))
            }
        }
        gifDrawable = GifDrawable(resources, R.drawable.water_drop)
        gifDrawable.setSpeed(1.2f)
        mViewBinding.waterIv.setImageDrawable(gifDrawable)
    }

    /**
     * Hiding or showing this fragment inside its parent does not go through onPause and onResume,
     * so the animation and the flag are switched here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isWaterBefore = !hidden
        if (!hidden) {
            gifDrawable.start()
        } else {
            gifDrawable.pause()
        }

    }

    /**
     * Shows the water drop only while the sign-in window is still open. The window is the stored
     * personTime hours for userType "1" and companyTime hours for any other type, falling back to
     * 12 and 24 when nothing is stored. For a type "1" user who signed in 10 hours ago with no
     * stored value, signin + 12 h − now leaves 2 hours, so the drop is visible. Once 12 hours have
     * passed the result is ≤ 0 and the drop is hidden. A null time hides it at once.
     */
    fun changeSignTime(time: String?, userType: String?) {
        if (mContext == null) return
        val personTime = SharedPreferenceUtils.getInt(mContext, "personTime")
        val companyTime = SharedPreferenceUtils.getInt(mContext, "companyTime")
        val userPersonTime = if (personTime == 0) 12 else SharedPreferenceUtils.getInt(
            mContext,
            "personTime"
        )
        val companyPersonTime = if (companyTime == 0) 24 else SharedPreferenceUtils.getInt(
            mContext,
            "companyTime"
        )
        if (time == null) {
            if (mViewBinding.waterIv.visibility == View.VISIBLE) {
                mViewBinding.waterIv.visibility = View.GONE
            }
            return
        }
        // The time string has to match this pattern, otherwise parse throws a ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        val date = sdf.parse(time)
        if (date != null) {
            val resultMs = if (userType == "1") {
                date.time + userPersonTime * 3600000 - System.currentTimeMillis()
            } else {
                date.time + companyPersonTime * 3600000 - System.currentTimeMillis()
            }
            if (resultMs <= 0) {
                if (mViewBinding.waterIv.visibility == View.VISIBLE) {
                    mViewBinding.waterIv.visibility = View.GONE
                }
            } else {
                if (mViewBinding.waterIv.visibility == View.GONE) {
                    mViewBinding.waterIv.visibility = View.VISIBLE
                }
            }
        }
    }

    // 代表是否正在展示关停用户弹窗
    var isCloseDialogShow = false

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            userModel.userInfo.collect { userInfoEntry ->
                if (userInfoEntry.code == Constants.SUCCESS_CODE) {
                    // An account flagged "2" gets a non-cancelable dialog at most once per
                    // fragment instance, because isCloseDialogShow is never set back. Confirming
                    // it wipes all stored preferences, opens LoginActivity and finishes every
                    // activity in the task.
                    userInfoEntry.user?.delflag?.let { delflag ->
                        if (delflag == "2") {
                            if (!isCloseDialogShow) {
                                isCloseDialogShow = true
                                // 用户关停
                                MessageDialog.show(
                                    "提示",
                                    "您的账号已关停，请联系管理员！",
                                    "知道了"
                                ).setCancelable(false)
                                    .setOkButton { baseDialog, v ->
                                        baseDialog.dismiss()
                                        SharedPreferenceUtils.clear(mContext)
                                        (requireActivity() as MainActivity).startActivity(
                                            Intent(
                                                mContext,
                                                LoginActivity::class.java
                                            )
                                        )
                                        requireActivity().finishAffinity()
                                        return@setOkButton true
                                    }
                            }

                        }
                    }
                    // Each successful result has a 1/60 chance, so with the minute refresh the
                    // gift plays about once an hour on average. It plays only while this child is
                    // resumed and visible, is HomeFrag's current child, and HomeFrag is the
                    // activity's last shown fragment.
                    val random = Math.random()
                    val isRandom = if (random < 1.0 / 60) true else false
                    val isHome = (requireActivity() as MainActivity).lastFragment is HomeFrag
                    val isHomeChild =
                        (requireActivity() as MainActivity).homeFrag?.currentFrag is HomeChildOneFrag
                    Log.d(
                        "HomeChildOneFrag",
                        "random:${random}\tisWaterBefore:${isWaterBefore}\tisHome:${isHome}\tisHomeChild:${isHomeChild}"
                    );
                    if (isRandom && isWaterBefore && isHome && isHomeChild) {
                        (requireActivity() as MainActivity).playGift()
                    }
                    (requireActivity() as MainActivity).homeFrag?.setOnlyTwoUserData(userInfoEntry)
                    userInfoEntry.perfectVip?.let { perfectData ->
                        setPerfectData(perfectData)
                    }
                    changeSignTime(userInfoEntry.signinTime, userInfoEntry.user?.userType)
                } else {
                    // A failed result shows the server message, or a fixed fallback text when that
                    // is null.
                    val msg = userInfoEntry.msg ?: "获取失败"
                    ToastUtils.showShortToast(mContext!!, msg)
                }
            }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        mViewBinding.refreshTv.setOnClickListener {
            // Guards the MainActivity cast and the save, which need an attached activity and
            // context.
            if (activity != null) {
                (activity as MainActivity).refreshUserData()
                // The button shows how often it was used; the count is kept across starts.
                SharedPreferenceUtils.saveInt(mContext, "count", ++mCount)
                mViewBinding.refreshTv.text = mCount.toString()
            }
        }

    }

    /**
     * Maps the accumulated time to a water-line height as a share of one year of minutes
     * (525,600). Any non-zero year fills the whole container; otherwise the month-to-minute fields
     * are totalled by Utils.convertToTotalMinutes. For example, 262,800 minutes gives 0.5, so a
     * 400 px container puts the line at 200 px. Any result below 10dp is raised to 10dp, so the
     * water stays visible.
     */
    fun setPerfectData(perfectData: PerfectVip) {
        if (mContext == null) return
        mViewBinding.run {
            yearTv.text = perfectData.yyyy.toString()
            monthTv.text = perfectData.MM.toString()
            dayTv.text = perfectData.dd.toString()
            hourTv.text = perfectData.HH.toString()
            minuteTv.text = perfectData.mm.toString()
            val totalMinuteYearNum = if (perfectData.yyyy > 0) 365 * 24 * 60 else Utils.convertToTotalMinutes(perfectData.MM,perfectData.dd,perfectData.HH,perfectData.mm)
            val heightPercent = totalMinuteYearNum / (365f * 24 * 60)
            var moveHeight: Number? = null
            moveHeight = if (heightPercent * mWaveMaxHeight < dp2px(mContext!!, 10f)) {
                dp2px(mContext!!, 10f)
            } else {
                heightPercent * mWaveMaxHeight
            }


            mViewBinding.waveContent.moveWaterLine(moveHeight.toFloat())
        }
    }

    override fun onPause() {
        super.onPause()
        isWaterBefore = false
        gifDrawable.pause()
    }

    /**
     * Pixel height of the wave container, written once after layout and 0 until then.
     */
    private var mWaveMaxHeight = 0.0
    private var oneMinTimeJob: Job? = null
    override fun destroyData() {
        super.destroyData()
        // Stops the per-minute user-info loop and the GIF when the fragment's data is torn down.
        oneMinTimeJob?.cancel()
        gifDrawable.stop()
    }

}
