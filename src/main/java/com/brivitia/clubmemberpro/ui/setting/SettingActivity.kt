/*
 * Runs the settings screen. initView fills in the title, the version label and an underlined
 * filing-site link. addEventListener wires taps that open web pages, confirm account deletion or
 * logout, and request a version check. initModel collects what the activity-scoped CommonModel
 * emits for those requests. Account deletion and the version check are round trips: a tap calls
 * commonModel, and only the collectors started in initModel show the outcome. Both a completed
 * deletion and a logout clear the autoLogin flag and replace the whole task with LoginActivity.
 */
package com.brivitia.clubmemberpro.ui.setting

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.jpush.android.ups.JPushUPSManager
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivitySettingBinding
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.ui.dialog.AppVersionDialog
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.ui.web.WebActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity<ActivitySettingBinding>() {
    override val binding: ActivitySettingBinding by viewBinding(ActivitySettingBinding::inflate)

    /**
     * Obtained through viewModels(), so one instance is shared by the collectors and the click
     * handlers for this activity's lifetime.
     */
    private val commonModel: CommonModel by viewModels()


    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "设置"
        binding.versionTv.text = "v" + Utils.getVersionName(this)

        var beianTextView = binding.beianTv
        // The label text comes from the layout, so changing the wording there needs no change
        // here.
        val beianContent = beianTextView.text.toString()
        val spannableString = SpannableString(beianContent)
        // The span runs from 0 to the full length, so the whole label is underlined whatever its
        // text.
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        beianTextView.setText(spannableString)
        beianTextView.setOnClickListener { v -> Utils.toWeb("https://beian.miit.gov.cn/", mContext!!) }
    }


    override fun initModel() {
        super.initModel()

        // lifecycleScope cancels this collector when the activity is destroyed. It handles every
        // emission, including ones triggered by repeated taps on versionLayout.
        lifecycleScope.launch {
            commonModel.appVersion.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    val appVersionVo = it.data
                    // A success response with null data shows neither the dialog nor a toast.
                    if (appVersionVo != null) {
                        // The digit check runs first and a value that does not parse as an int counts
                        // as no update; the update dialog shows only when the server's code is higher
                        // than the installed one, e.g. "12" against 11 shows it, "11" shows the
                        // up-to-date toast.
                        if (TextUtils.isDigitsOnly(appVersionVo.apkVersion) && (appVersionVo.apkVersion.toIntOrNull() ?: 0) > Utils.getVersionCode(mContext!!)) {
                            AppVersionDialog(this@SettingActivity, appVersionVo).show(supportFragmentManager, "AppVersionDialog")

                        } else {
                            ToastUtils.showShortToast(mContext!!, "当前版本为最新版")
                        }
                    }
                } else {
                    ToastUtils.showShortToast(mContext!!, it.msg ?: "获取失败")
                }
            }
        }
        lifecycleScope.launch {
            commonModel.cancelUser.collect {
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!,"注销成功")
                    // Clearing autoLogin keeps the login screen from signing the user back in
                    // automatically.
                    SharedPreferenceUtils.saveBoolean(mContext!!, "autoLogin", false)
                    val intent = Intent(mContext, LoginActivity::class.java)
                    startActivity(intent)
                    // finishAffinity closes every activity in this task, so Back cannot return to
                    // screens of the deleted account.
                    finishAffinity()
                }else{
                    ToastUtils.showShortToast(mContext!!,it.msg ?: "注销失败")
                }
            }
        }
    }

    override fun addEventListener() {
        super.addEventListener()
        binding.useHelpTv.setOnClickListener { v ->
            val intent = Intent(this, WebActivity::class.java)
            // The "type" extra selects which page WebActivity shows. This screen passes "about",
            // "agree" or "private".
            intent.putExtra("type", "about")
            startActivity(intent)
        }

        binding.agreeTv.setOnClickListener { v ->
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("type", "agree")
            startActivity(intent)
        }

        binding.privacyTv.setOnClickListener { v ->
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("type", "private")
            startActivity(intent)
        }

        binding.zhuxiaoTv.setOnClickListener { view ->
            //提示
            MessageDialog.show("提醒", "确定要注销账号吗？注销后将不能登录！", "确定", "取消").setOkButtonClickListener { dialog, view ->
                dialog.dismiss()
                WaitDialog.show("正在提交")
                // This only starts the request. Feedback arrives through the cancelUser collector
                // in initModel.
                commonModel.cancelUser()
                true
            }.setCancelButtonClickListener { dialog, view ->
                dialog.dismiss()
                true
            }
        }

        binding.logoutBtn.setOnClickListener { v ->
            //提示
            MessageDialog.show("提醒", "确定要退出登录吗", "确定", "取消").setOkButtonClickListener { dialog, view ->
                dialog.dismiss()
                // Logout is local only: no server call is made, unlike account deletion.
                SharedPreferenceUtils.saveBoolean(mContext!!, "autoLogin", false)
                // The push shutdown callback is empty, so its result does not affect navigation.
                JPushUPSManager.turnOffPush(applicationContext) { }
                val handler = Handler(Looper.getMainLooper())
                // Navigation runs on the main looper 500 ms after the push shutdown is started,
                // and it then clears the task just as deletion does.
                handler.postDelayed({
                                        val intent = Intent(mContext, LoginActivity::class.java)
                                        startActivity(intent)
                                        finishAffinity()
                }, 500)

                true
            }.setCancelButtonClickListener { dialog, view ->
                dialog.dismiss()
                true
            }
        }

        // Each tap issues a fresh request. The appVersion collector then shows either the update
        // dialog or the up-to-date toast.
        binding.versionLayout.setOnClickListener { v -> commonModel.loadAppVersion() }


    }
}
