package com.brivitia.clubmemberpro.ui.auth

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityAuthListBinding
import com.brivitia.clubmemberpro.model.AuthModel
import com.brivitia.clubmemberpro.ui.auth.frag.AuthListFrag
import com.brivitia.clubmemberpro.ui.auth.frag.HelpAuthListFrag
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * @Description: 授权列表：自己的授权记录 + 待协助（证人）的授权请求
 *
 * Extra "type": "1" (witness requests) and "3" (help auths) open on the second tab, anything else
 * on the first. The tabs set RESULT_OK themselves when they change something.
 */
@AndroidEntryPoint
class AuthListActivity : Hilt_AuthListActivity<ActivityAuthListBinding>() {
    override val binding by viewBinding(ActivityAuthListBinding::inflate)
    private val authModel: AuthModel by viewModels()
    private val mFragmentList = arrayListOf<Fragment>(AuthListFrag.newInstance(), HelpAuthListFrag.newInstance())

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "授权"
        binding.tabLayout.setViewPager(binding.authVp, arrayOf("我的授权", "协助授权"), this, mFragmentList)
        when (intent.getStringExtra("type")) {
            "1", "3" -> binding.authVp.currentItem = 1
        }
        queryWitnessList()
        // The form that picks its counterpart (AddEmptyAuthActivity) is started from here.
        binding.topLayout.transTv.text = "添加授权"
        binding.topLayout.transTv.visibility = View.VISIBLE
        binding.topLayout.transTv.setOnClickListener {
            startActivityForResult(Intent(mContext, AddEmptyAuthActivity::class.java)) { resultCode, _ ->
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK)
                    (mFragmentList[0] as AuthListFrag).queryAuthList()
                }
            }
        }
    }

    /**
     * Re-reads the witness requests; the second tab shows a dot while any is still to be answered.
     */
    fun queryWitnessList() {
        authModel.getWitnessList(SharedPreferenceUtils.getInt(mContext, "userId"))
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            authModel.witnessList.collect {
                if (it.code == Constants.SUCCESS_CODE && it.data?.any { data -> data.state == "0" } == true) {
                    binding.tabLayout.showDot(1)
                } else {
                    binding.tabLayout.hideMsg(1)
                }
            }
        }
    }
}
