/*
 * Shows the detail of one complaint, plus an appeal against it when one exists, on a read-only
 * screen. initView reads the "id" extra, asks AuthModel for that detail, and sets up two
 * three-column photo grids whose adapters are given this class's URL lists. initModel collects
 * complaintDetail on lifecycleScope. On success, completeData and completeAppeal fill the text
 * views, add the comma-separated image URLs to those lists and notify the adapters. Otherwise the
 * message is shown as a toast. The lateinit adapters must be assigned before any result arrives,
 * or the fill methods throw.
 */
package com.brivitia.clubmemberpro.ui.complaint

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.brivitia.clubmemberpro.base.BaseActivity
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityComplaintDetailBinding
import com.brivitia.clubmemberpro.entry.Appeal
import com.brivitia.clubmemberpro.entry.Complaint
import com.brivitia.clubmemberpro.model.AuthModel
import com.brivitia.clubmemberpro.ui.auth.adapter.AuthPhotoAdapter
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Description: 投诉详情
 */
@AndroidEntryPoint
class CompliantDetailActivity : Hilt_CompliantDetailActivity<ActivityComplaintDetailBinding>() {
    private val viewModel: AuthModel by viewModels()
    override val binding by viewBinding(ActivityComplaintDetailBinding::inflate)

    //图片地址集合
    private val mComplaintPhotoList = ArrayList<String>()
    private lateinit var mAuthPhotoAdapter: AuthPhotoAdapter

    private val mAppealPhotoList = ArrayList<String>()
    private lateinit var mAppealPhotoAdapter: AuthPhotoAdapter

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "投诉详情"
        // If the extra is missing, the id defaults to 0, and that 0 is still requested.
        val id = intent.getIntExtra("id", 0)
        viewModel.getComplaintDetail(id)
        // The grid itself never scrolls vertically.
        binding.authPhotoRecycler.layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically() = false
        }
        // A click opens a preview of the whole complaint list, passing the adapter's click
        // argument through.
        mAuthPhotoAdapter = AuthPhotoAdapter(
            mComplaintPhotoList,
            itemClick = { PhotoGetUtil.showPreImg(mComplaintPhotoList, this, it) })
        binding.authPhotoRecycler.adapter = mAuthPhotoAdapter


        binding.appealPhotoRecycler.layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically() = false
        }
        mAppealPhotoAdapter = AuthPhotoAdapter(
            mAppealPhotoList,
            itemClick = { PhotoGetUtil.showPreImg(mAppealPhotoList, this, it) })
        binding.appealPhotoRecycler.adapter = mAppealPhotoAdapter
    }

    /**
     * URLs are appended and never cleared, so every successful emission with an appeal adds its
     * images again.
     */
    private fun completeAppeal(appeal: Appeal) {
        binding.appealTypeTv.text = appeal.appealType
        binding.appealDetailTv.text = appeal.remark ?: ""
        appeal.evidenceImg?.let { img ->
            if (img.contains(",")) {
                // For example, "a.jpg,b.jpg" adds two entries, while "a.jpg," adds "a.jpg" and an
                // empty string.
                val list = img.split(",").toList()
                mAppealPhotoList.addAll(list)
            } else {
                mAppealPhotoList.add(img)
            }
            // A null evidenceImg skips this, so the grid keeps whatever it already held.
            mAppealPhotoAdapter.notifyDataSetChanged()
        }
    }

    private fun completeData(complaint: Complaint) {
        with(binding) {
            authTypeTv.text = complaint.complaintType
            authCreateTv.text = complaint.createByName
            authDetailTv.text = complaint.remark ?: ""
            authIdTv.text = complaint.defendantName
            // The evidence string is split and appended the same way as the appeal images.
            complaint.evidence?.let { img ->
                if (img.contains(",")) {
                    val list = img.split(",").toList()
                    mComplaintPhotoList.addAll(list)
                } else {
                    mComplaintPhotoList.add(img)
                }
                mAuthPhotoAdapter.notifyDataSetChanged()
            }
            // A null result leaves negativeLayout's visibility unchanged, and an empty result
            // hides it.
            complaint.appealResult?.let {
                negativeLayout.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                authResultTv.text = it
            }

        }
    }


    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            viewModel.complaintDetail.collect {
                if (it.code == Constants.SUCCESS_CODE) {
                    it.complaint?.let { it1 -> completeData(it1) }
                    // The appeal section is only ever made visible here and is never hidden again.
                    it.appeal?.let { it1 -> binding.appealLayout.visibility = View.VISIBLE;completeAppeal(it1) }
                } else {
                    // mContext is force-unwrapped, so a null context throws instead of showing the
                    // message.
                    ToastUtils.showShortToast(
                        mContext!!, it.msg
                    )
                }
            }
        }


    }
}
