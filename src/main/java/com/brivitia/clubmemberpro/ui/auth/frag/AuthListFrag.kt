/*
 * Lists the current user's auth records in a RecyclerView and lets each row open a detail screen,
 * start a complaint, or decline an appeal. The fragment owns mList, which the adapter reads by row
 * position, and each getAuthList emission from AuthModel refills it and picks the empty, content
 * or error state. Row actions, the retry button and a successful decline all re-request the list
 * for the userId kept in shared preferences. A successful complaint or decline also sets the host
 * activity's result to OK. The list collector uses mAuthListAdapter, so it relies on initData
 * having assigned it first.
 */
package com.brivitia.clubmemberpro.ui.auth.frag

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseFragment
import com.brivitia.clubmemberpro.databinding.FragAuthListBinding
import com.brivitia.clubmemberpro.entry.AuthData
import com.brivitia.clubmemberpro.model.AuthModel
import com.brivitia.clubmemberpro.ui.auth.AuthDetailActivity
import com.brivitia.clubmemberpro.ui.auth.adapter.AuthListAdapter
import com.brivitia.clubmemberpro.ui.complaint.ComplaintActivity
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.hjq.shape.view.ShapeButton
import com.itxca.msa.IManageStartActivity
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.launch

class AuthListFrag : BaseFragment() {
    lateinit var mViewBinding: FragAuthListBinding
    private val videModel: AuthModel by viewModels()
    /**
     * The adapter holds this same list object, and the click callbacks look up rows in it by
     * position. It is therefore refilled in place rather than reassigned.
     */
    val mList = arrayListOf<AuthData>()
    lateinit var mAuthListAdapter: AuthListAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = FragAuthListBinding.inflate(inflater, container, false)

        return mViewBinding.root
    }

    override fun initData() {
        super.initData()
        mAuthListAdapter = AuthListAdapter(
            mList,
            onClick = {
                val data = mList[it]
                startActivity(
                    Intent(
                        mContext,
                        AuthDetailActivity::class.java,
                    ).putExtra(
                        "authId",
                        data.id
                    )
                )
            },
            okClick = {
                val data = mList[it]
                startActivityForResult(
                    Intent(mContext, ComplaintActivity::class.java)
                        .putExtra("type", "event")
                        .putExtra("eventId", data.id)
                ) { resultCode: Int, data: Intent? ->
                    if (resultCode == Activity.RESULT_OK) {
                        // Tells whoever started the host activity that records changed, then
                        // reloads so the row shows its new state.
                        activity?.setResult(Activity.RESULT_OK)
                        queryAuthList()
                    }
                }
            }, declineClick = {
                val data = mList[it]
                MessageDialog.show("提醒", "确定要放弃申诉吗？", "确定", "取消")
                    .setOkButtonClickListener { dialog, v ->
                        dialog.dismiss()
                        // This wait dialog stays up until the negativeAuthConfirm collector
                        // dismisses it.
                        WaitDialog.show("正在提交")
                        videModel.negativeAuthConfirm(data.id)

                        true
                    }.setCancelButtonClickListener { dialog, v
                        ->
                        dialog.dismiss()
                        true
                    }
            }
        )
        mViewBinding.authRecycler.adapter = mAuthListAdapter
        // The userId comes from shared preferences. mContext!! throws if the fragment has no
        // context at this point.
        videModel.getAuthList(SharedPreferenceUtils.getInt(mContext!!, "userId"))
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            videModel.getAuthList.collect {
                // Dismisses any wait dialog opened by a retry, whatever the outcome.
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    val data = it.data
                    // A success code with null data leaves both the list and the state layout as
                    // they were.
                    if (data != null) {
                        mList.clear()
                        mList.addAll(data)
                        // A full rebind, since the whole list may differ after the refill.
                        mAuthListAdapter.notifyDataSetChanged()
                        if (mList.isEmpty()) {
                            // The empty state is chosen only when the server returned an empty
                            // list, not a null one.
                            mViewBinding.stateLayout.showEmpty()
                        } else {
                            mViewBinding.stateLayout.showContent()
                        }
                    }
                } else {
                    // The error view holds the retry button wired up in addEventListener.
                    mViewBinding.stateLayout.showError()
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }

            }
        }
        lifecycleScope.launch {
            videModel.negativeAuthConfirm.collect {
                WaitDialog.dismiss()
                if (it.code==Constants.SUCCESS_CODE){
                    ToastUtils.showShortToast(mContext!!,"提交成功")
                    // Reloads so the declined record shows its updated status.
                    queryAuthList()
                    activity?.setResult(Activity.RESULT_OK)
                }else{
                    ToastUtils.showShortToast(mContext!!,it.msg)
                }
            }
        }
    }

    fun queryAuthList() {
        // Skips the request when there is no context, since the userId lookup needs one.
        if (mContext == null) return
        videModel.getAuthList(SharedPreferenceUtils.getInt(mContext!!, "userId"))
    }

    override fun addEventListener() {
        super.addEventListener()
        // Runs when the error view is set up and binds its retry button. The wait dialog shown
        // there is closed by the getAuthList collector.
        mViewBinding.stateLayout.onError {
            findViewById<ShapeButton>(R.id.retry_btn)
                .setOnClickListener {
                    WaitDialog.show("正在重试")
                    videModel.getAuthList(SharedPreferenceUtils.getInt(mContext!!, "userId"))
                }
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads the userId itself.
         */
        fun newInstance(): AuthListFrag {
            return AuthListFrag()
        }
    }
}
