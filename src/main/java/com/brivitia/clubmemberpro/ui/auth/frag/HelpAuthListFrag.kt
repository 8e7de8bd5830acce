/*
 * Lists the witness requests for the signed-in user and lets them open one, accept it or decline
 * it. The adapter is built over the shared mList, and the list is requested from AuthModel using
 * the "userId" stored in SharedPreferenceUtils. Two coroutines collect the view model's
 * witnessList and witnessConfirm flows. The first refills mList and switches the state layout
 * between content, empty and error. After a successful confirm, the second marks the host
 * activity's result as OK and reloads the list, whose reply comes back through the first
 * collector. A retry button on the error view requests the list again.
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
import com.brivitia.clubmemberpro.entry.WitnessData
import com.brivitia.clubmemberpro.model.AuthModel
import com.brivitia.clubmemberpro.ui.auth.AuthDetailActivity
import com.brivitia.clubmemberpro.ui.auth.AuthListActivity
import com.brivitia.clubmemberpro.ui.auth.adapter.AuthHelpListAdapter
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.hjq.shape.view.ShapeButton
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.launch

class HelpAuthListFrag : BaseFragment() {

    companion object {
        fun newInstance(): HelpAuthListFrag {
            return HelpAuthListFrag()
        }
    }

    private lateinit var mViewBinding: FragAuthListBinding
    private lateinit var mAuthHelpListAdapter: AuthHelpListAdapter
    private val videModel: AuthModel by viewModels<AuthModel>()
    /**
     * This list is handed to the adapter and is only cleared and refilled in place, never
     * reassigned, so the list passed to the adapter stays the one being updated.
     */
    private var mList = ArrayList<WitnessData>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = FragAuthListBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun initData() {
        super.initData()

        // Each callback receives an adapter position and uses it to index mList, so it relies on
        // mList matching what the adapter shows.
        mAuthHelpListAdapter = AuthHelpListAdapter(
            mList,
            onClick = {
                startActivity(
                    Intent(
                        mContext,
                        AuthDetailActivity::class.java
                    ).putExtra(
                        "authId",
                        mList[it].authId
                    )
                )
            },
            okClick = {
                val data = mList[it]
                confirmWitness(data.id, "1", data.authId)
            },
            declineClick = {
                val data = mList[it]
                MessageDialog.show(
                    "提醒",
                    "确定要拒绝吗？", "确定", "取消"
                ).setOkButtonClickListener { dialog, v ->
                    dialog.dismiss()
                    // A decline sends state "2" only after the user confirms in the dialog, while
                    // an accept sends state "1" at once; both buttons dismiss the dialog and
                    // return true.
                    confirmWitness(data.id, "2", data.authId)
                    true
                }.setCancelButtonClickListener { dialog, v ->
                    dialog.dismiss()
                    true
                }

            }
        )
        mViewBinding.authRecycler.adapter = mAuthHelpListAdapter

        videModel.getWitnessList(
            SharedPreferenceUtils.getInt(
                mContext!!,
                "userId"
            )
        )
    }

    /**
     * The first parameter gets the witness record's id and is sent as "id"; the request's "userId"
     * and "userVipId" come from stored preferences instead.
     */
    private fun confirmWitness(userId: Int, state: String, authId: Int) {
        WaitDialog.show("正在提交")
        videModel.witnessConfirm(
            mapOf(
                "id" to userId.toString(),
                "authId" to authId.toString(),
                "userId" to SharedPreferenceUtils.getInt(mContext!!, "userId").toString(),
                "userVipId" to SharedPreferenceUtils.getString(mContext!!, "vipId"),
                "state" to state
            )
        )
    }

    override fun initModel() {
        super.initModel()
        lifecycleScope.launch {
            videModel.witnessList.collect {
                // This dismisses any wait dialog shown by a submit or a retry, whether the reply
                // succeeded or failed.
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    // If a success reply has null data, mList and the state layout are left
                    // unchanged.
                    if (it.data != null) {
                        mList.clear()
                        mList.addAll(it.data)
                        mAuthHelpListAdapter.notifyDataSetChanged()
                        if (mList.isEmpty()) {
                            mViewBinding.stateLayout.showEmpty()
                        } else {
                            mViewBinding.stateLayout.showContent()
                        }
                    }
                } else {
                    mViewBinding.stateLayout.showError()
                    ToastUtils.showShortToast(mContext!!, it.msg ?: "获取失败")
                }
            }
        }
        lifecycleScope.launch {
            videModel.witnessConfirm.collect {
                WaitDialog.dismiss()
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext!!, "提交成功")
                    // This cast requires the fragment to be hosted by AuthListActivity; any other
                    // host throws ClassCastException.
                    val activity = requireActivity() as AuthListActivity
                    activity.setResult(Activity.RESULT_OK)
                    activity.queryWitnessList()
                    // The reloaded list arrives through the witnessList collector above, which
                    // refills mList and the state layout.
                    videModel.getWitnessList(
                        SharedPreferenceUtils.getInt(
                            mContext!!,
                            "userId"
                        )
                    )
                } else {
                    // Unlike the list failure path, no fallback text is supplied for a null
                    // message here.
                    ToastUtils.showShortToast(mContext!!, it.msg)
                }
            }
        }

    }

    override fun addEventListener() {
        super.addEventListener()
        mViewBinding.stateLayout.onError {
            // The retry button is looked up inside the error view's callback, so the listener is
            // attached within the error state.
            findViewById<ShapeButton>(R.id.retry_btn).setOnClickListener {
                WaitDialog.show("正在重试")
                videModel.getWitnessList(
                    SharedPreferenceUtils.getInt(
                        mContext!!,
                        "userId"
                    )
                )
            }
        }
    }
}
