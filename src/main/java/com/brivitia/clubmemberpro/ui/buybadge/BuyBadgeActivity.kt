/*
 * Shows the membership upgrade screen: a three-column grid of five locally defined badges whose
 * images are swapped for server ones once BadgeModel's badgeList emits a successful result.
 * Tapping a badge that can be bought opens BadgeTicketActivity with its key. If that returns
 * RESULT_OK, this screen also returns RESULT_OK and closes; otherwise a toast shows. initModel
 * calls badgeAdapter, so initView must run first or the lateinit access throws.
 */
package com.brivitia.clubmemberpro.ui.buybadge

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.brarotix.edgeutils.EdgeUtils
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityBuyBadgeBinding
import com.brivitia.clubmemberpro.entry.TempBadgeEntry
import com.brivitia.clubmemberpro.model.BadgeModel
import com.brivitia.clubmemberpro.ui.buybadge.adapter.BadgeAdapter
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 会员升级页
 */

@AndroidEntryPoint
class BuyBadgeActivity : Hilt_BuyBadgeActivity<ActivityBuyBadgeBinding>() {

    override val binding by viewBinding(ActivityBuyBadgeBinding::inflate)

    private val badgeModel by viewModels<BadgeModel>()

    lateinit var badgeAdapter: BadgeAdapter
    /**
     * The adapter holds this same list, so in-place edits show after notifyDataSetChanged.
     */
    var mList:ArrayList<TempBadgeEntry> = ArrayList()


    override fun initView() {
        super.initView()
        EdgeUtils.edgeSetStatusBarLight(this,false)

        binding.badgeRecycler.layoutManager = GridLayoutManager(this,3)

        badgeAdapter = BadgeAdapter(mList){
            if (it.canBuy) {
                val intent = Intent(this, BadgeTicketActivity::class.java)
                    .putExtra("badgeLevel", it.key)
                // The callback receives the result code; any code other than RESULT_OK leaves this
                // screen open.
                startActivityForResult(intent) { resultCode, _ ->
                    if (resultCode == RESULT_OK) {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }else
                ToastUtils.showShortToast(mContext!!,"您会员级别不够！")
        }
        binding.badgeRecycler.adapter = badgeAdapter

        // The reply arrives through the badgeList flow collected in initModel, not as a return
        // value.
        badgeModel.getBadgeList("")

    }

    override fun initModel() {
        super.initModel()

        // The keys "1" to "5" are compared by position against the filtered server list, so this
        // order matters.
        mList.add(TempBadgeEntry(1,"彩虹徽章",R.drawable.pg_caihong_coin,"试用期(一个月的会员)","1","auth_weight_sy"))
        mList.add(TempBadgeEntry(2,"青铜徽章",R.drawable.pg_qingtong_coin,"标准期(一年内的会员)","2","auth_weight_bz"))
        mList.add(TempBadgeEntry(3,"白银徽章",R.drawable.pg_baiyin_coin,"高级期(一到十年会员)","3","auth_weight_gj"))
        mList.add(TempBadgeEntry(4,"黄金徽章",R.drawable.pg_huangjin_coin,"尊贵期(十到五十年会员)","4","auth_weight_zg"))
        mList.add(TempBadgeEntry(5,"钻石徽章",R.drawable.pg_zhuanshi_coin,"超级期(五十年以上会员)","5","auth_weight_cj"))

        lifecycleScope.launch {
            badgeModel.badgeList.collect {

                if (it.code == Constants.SUCCESS_CODE && it.data != null) {
                    val resultList = it.data.filter {list ->
                        list.badgeType == "佩戴式"
                    }
                    // Images update only when the counts match exactly; for example, four matching
                    // server badges against five local ones changes nothing.
                    if (resultList.isNotEmpty() && resultList.size == mList.size){

                        // Entries are paired by index, not looked up by key, so an entry whose key
                        // differs from the server item at the same index keeps its local image.
                        mList.forEachIndexed{index, tempBadgeEntry ->
                            if (tempBadgeEntry.key == resultList[index].badgeFlag)
                                tempBadgeEntry.badgeImgPath = resultList[index].imgPath
                        }

                        badgeAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        badgeAdapter.notifyDataSetChanged()

    }


}
