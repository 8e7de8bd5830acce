/*
 * Shows the details of one authorization record. The id from the launching intent goes to the view
 * model, and each result emitted through authDetail fills the text fields, a three-column photo
 * grid and a witness list. Both adapters wrap mList and mPersonList directly, so the collector
 * fills those lists and then calls notifyDataSetChanged. Both adapters are lateinit and are
 * assigned in initView, so that must happen before the collector handles a successful result.
 */
package com.brivitia.clubmemberpro.ui.auth

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivitia.clubmemberpro.base.viewBinding
import com.brivitia.clubmemberpro.databinding.ActivityAuthDetailBinding
import com.brivitia.clubmemberpro.entry.Witness
import com.brivitia.clubmemberpro.model.AuthModel
import com.brivitia.clubmemberpro.selfview.DividerItemDecoration
import com.brivitia.clubmemberpro.ui.auth.adapter.AuthPersonAdapter
import com.brivitia.clubmemberpro.ui.auth.adapter.AuthPhotoAdapter
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.photoget.PhotoGetUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AuthDetailActivity : Hilt_AuthDetailActivity<ActivityAuthDetailBinding>() {
    override val binding: ActivityAuthDetailBinding by viewBinding(ActivityAuthDetailBinding::inflate)

    /**
     * Read from the "authId" intent extra; it falls back to 0 when the extra is absent.
     */
    private var authId = 0
    /**
     * Image strings shown by the photo grid. The adapter holds this same list, so any change to it
     * needs notifyDataSetChanged.
     */
    val mList = arrayListOf<String>()
    lateinit var mAdapter: AuthPhotoAdapter
    val mPersonList = arrayListOf<Witness>()
    lateinit var mPersonAdapter: AuthPersonAdapter
    private val viewModel:AuthModel by viewModels()

    override fun initView() {
        super.initView()
        binding.topLayout.titleTv.text = "授权详情"
        authId = intent.getIntExtra("authId",0)
        // Tapping a photo opens a preview over the whole of mList, passing along the argument the
        // adapter gives the callback.
        mAdapter = AuthPhotoAdapter(mList)
        {
            PhotoGetUtil.showPreImg(mList,this@AuthDetailActivity, it)
        }
        // Three columns with vertical scrolling turned off, so the grid does not scroll on its
        // own; the witness list below is set up the same way.
        binding.authPhotoRecycler.layoutManager = object :GridLayoutManager(mContext,3)
        {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.authPhotoRecycler.adapter = mAdapter
        mPersonAdapter = AuthPersonAdapter(mPersonList)
        binding.authPersonRecycler.layoutManager = object :LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.authPersonRecycler.addItemDecoration(DividerItemDecoration(mContext!!,0))
        binding.authPersonRecycler.adapter = mPersonAdapter
        // Starts the request; the answer arrives through viewModel.authDetail, which is collected
        // in initModel.
        viewModel.getAuthDetail(authId)
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            viewModel.authDetail.collect {
                // Any other code shows the response message instead, or a default text when msg is
                // null.
                if (it.code == Constants.SUCCESS_CODE){
                    it.authInfo?.apply {
                        // specialLayout appears only for type "3" and negativeLayout only for type
                        // "2"; any other type hides both.
                        if (authType == "3"){
                            binding.specialLayout.visibility = View.VISIBLE
                        }
                        else{
                            binding.specialLayout.visibility = View.GONE
                        }
                        if (authType == "2"){
                            binding.negativeLayout.visibility = View.VISIBLE
                        }
                        else{
                            binding.negativeLayout.visibility = View.GONE
                        }
                        binding.authCreateTv.text = createByName
                        binding.authIdTv.text = userName
                        // An authType outside "1" to "3" leaves authTypeTv unchanged. Only type
                        // "2" fills the appeal result, using an empty string when it is null.
                        when(authType){
                            "1" -> {
                                binding.authTypeTv.text = "守信正向授权"
                            }
                            "2" -> {
                                binding.authTypeTv.text = "失信负向授权"
                                binding.authResultTv.text = appealResult?:""
                            }
                            "3" -> {
                                binding.authTypeTv.text = "公益正向授权"
                            }
                        }
                        binding.authDetailTv.text = authEvent
                        // authImg is a comma-separated list: "a.jpg,b.jpg" adds two entries and
                        // "a.jpg" adds one. An empty string adds nothing and skips the refresh.
                        if (authImg.isNotEmpty()){
                            if (authImg.contains(",")) {
                                val listStr = authImg.split(",")
                                mList.addAll(listStr)
                            }
                            else mList.add(authImg)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    it.witnessList?.apply {
                        // The creator of the authorization sees every witness, others only their own entries
                        val authInfo = it.authInfo
                        // Compares the stored "userId" preference with authInfo.userId. On a match
                        // every witness is added; otherwise, including when authInfo is null, only
                        // witnesses whose userId equals the stored id are added.
                        if (authInfo != null && SharedPreferenceUtils.getInt(mContext!!, "userId") == authInfo.userId) {
                            mPersonList.addAll(this)
                        }
                        else{
                            for (i in this){
                                if (i.userId == SharedPreferenceUtils.getInt(mContext!!, "userId")){
                                    mPersonList.add(i)
                                }
                            }
                        }
                        mPersonAdapter.notifyDataSetChanged()
                    }
                }
                else{
                    ToastUtils.showShortToast(mContext!!,it.msg?:"获取失败")
                }
            }
        }
    }
}
