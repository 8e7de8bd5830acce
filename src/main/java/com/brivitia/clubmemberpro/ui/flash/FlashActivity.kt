/*
 * Shows a splash screen that waits briefly and then opens either the main screen or the login
 * screen, based on Utils.isLogin. If the "firstRead" preference is false, a PrivacyDialog is shown
 * first, and the callback passed to it starts a shorter delay before routing.
 */
package com.brivitia.clubmemberpro.ui.flash

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import cn.brarotix.edgeutils.paddingBottomSystemWindowInsets
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityFlashBinding
import com.brivitia.clubmemberpro.ui.MainActivity
import com.brivitia.clubmemberpro.ui.dialog.PrivacyDialog
import com.brivitia.clubmemberpro.ui.login.LoginActivity
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FlashActivity : Hilt_FlashActivity<ActivityFlashBinding>() {

    override val binding: ActivityFlashBinding by viewBinding(ActivityFlashBinding::inflate)

    override fun initView() {
        super.initView()
        binding.logoIv.paddingBottomSystemWindowInsets()
        // On this branch the dialog's callback is the only thing that leads to navigation.
        if (SharedPreferenceUtils.getBoolean(mContext!!, "firstRead")){
            // lifecycleScope cancels the pending delay when the activity is destroyed, so leaving
            // early starts nothing.
            lifecycleScope.launch{
                delay(3.seconds)
                startActivity()
            }

        }else {
            PrivacyDialog(this){
                lifecycleScope.launch{
                    delay(2.seconds)
                    startActivity()
                }
            }.show(supportFragmentManager,"privacyDialog")
        }
    }

    /**
     * This no-argument overload is separate from Activity.startActivity(Intent), which it calls.
     */
    private fun startActivity(){
        if (Utils.isLogin(mContext)){
            startActivity(Intent(mContext,MainActivity::class.java))
        }else {
            startActivity(Intent(mContext,LoginActivity::class.java))
        }
        // Finishing keeps the splash off the back stack, so Back does not return to it.
        finish()
    }
}
