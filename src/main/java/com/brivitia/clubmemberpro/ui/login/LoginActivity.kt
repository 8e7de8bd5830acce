/*
 * Runs the login screen: a tab strip and pager holding a phone-password fragment and a
 * card-password fragment, a consent checkbox whose state can be read, and two text views that open
 * WebActivity. All setup happens in initView, after the base class's own setup.
 */
package com.brivitia.clubmemberpro.ui.login

import android.content.Intent
import cn.brarotix.edgeutils.EdgeUtils
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityLoginBinding
import com.brivitia.clubmemberpro.selfview.MyLinkMovementMethod
import com.brivitia.clubmemberpro.ui.login.frag.CardPassFrag
import com.brivitia.clubmemberpro.ui.login.frag.PhonePassFrag
import com.brivitia.clubmemberpro.ui.web.WebActivity
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {

    override val binding by viewBinding(ActivityLoginBinding::inflate)

    private val mFragmentList = ArrayList<Fragment>()

    /**
     * Reads the checkbox each time it is called, so it gives the user's current choice rather than
     * a saved value.
     */
    fun isAgreeChecked(): Boolean{
        return binding.agreeCk.isChecked
    }

    override fun initView() {
        super.initView()
        EdgeUtils.edgeSetStatusBarLight(this,false)
        mFragmentList.add(PhonePassFrag.instance)
        mFragmentList.add(CardPassFrag.getInstance())
        // The titles are in the same order as mFragmentList, so the first tab goes with
        // PhonePassFrag and the second with CardPassFrag.
        binding.tabLayout.setViewPager(binding.loginVp, arrayOf("账号密码登录", "身份证登录"),this,mFragmentList)

        binding.agreeTv.movementMethod = MyLinkMovementMethod.getInstance()
        binding.privateTv.movementMethod = MyLinkMovementMethod.getInstance()

        binding.agreeTv.setOnClickListener {

            Intent(mContext, WebActivity::class.java).apply {
                // The "type" extra tells WebActivity which page to show: "agree" here and
                // "private" below.
                putExtra("type","agree")
                startActivity(this)
            }
        }

        binding.privateTv.setOnClickListener {
            Intent(mContext, WebActivity::class.java).apply {
                putExtra("type","private")
                startActivity(this)
            }
        }

    }
}
