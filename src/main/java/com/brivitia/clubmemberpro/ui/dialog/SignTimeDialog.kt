/*
 * Sign-in dialog that shows how long until the member can sign again and sends the sign-in
 * request. onCreateDialog inflates the binding, sets up the click handlers and starts the
 * countdown. onStart runs after that, sizes the window and starts one collector on
 * commonModel.signData. A tap on the button checks membership and then calls commonModel.signIn.
 * Its result comes back through that collector, which switches the dialog into its success state.
 */
package com.brivitia.clubmemberpro.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.DialogSignTimeBinding
import com.brivitia.clubmemberpro.entry.UserInfoEntry
import com.brivitia.clubmemberpro.model.CommonModel
import com.brivitia.clubmemberpro.utils.Constants
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.dp2px
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 签到dialog
 */
@AndroidEntryPoint
class SignTimeDialog() : Hilt_SignTimeDialog() {
    /**
     * The caller's entry travels in the arguments as JSON, so a dialog that the system recreates
     * (no-arg constructor) shows the same data. The callbacks are not kept: after recreation they
     * do nothing.
     */
    constructor(
        mContext: Context, userInfoEntry: UserInfoEntry?, signSuccess: () -> Unit,
        recordClickListener: () -> Unit
    ) : this() {
        arguments = Bundle().apply { putString("userInfoEntry", Gson().toJson(userInfoEntry)) }
        this.signSuccess = signSuccess
        this.recordClickListener = recordClickListener
    }

    private var signSuccess: () -> Unit = {}
    private var recordClickListener: () -> Unit = {}
    private val mContext: Context get() = requireContext()
    /**
     * Decoded on first use. If the arguments or the key are missing, Gson gets a null string and
     * returns null, so every later check has to handle a null entry.
     */
    private val userInfoEntry: UserInfoEntry? by lazy {
        Gson().fromJson(arguments?.getString("userInfoEntry"), UserInfoEntry::class.java)
    }
    /**
     * Set only by a successful signData result. From then on the sign button closes the dialog
     * instead of signing in again.
     */
    private var mSuccess = false
    /**
     * Kept so a second onStart does not start a duplicate collector. The lifecycleScope job stays
     * active until the fragment is destroyed.
     */
    private var signJob: Job? = null
    private var _binding: DialogSignTimeBinding? = null
    /**
     * Valid only after onCreateDialog has inflated it. Both onStart and onDismiss rely on that
     * order.
     */
    private val binding get() = _binding!!
    private val commonModel by viewModels<CommonModel>()

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        val lp = dialogWindow?.attributes
        lp?.gravity = Gravity.CENTER
        // Full screen width minus the dp2px value of 40, so the centred dialog leaves a margin on
        // each side.
        lp?.width = mContext.resources.displayMetrics.widthPixels -
                mContext.dp2px(40f)
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp

        if (signJob?.isActive != true) signJob = lifecycleScope.launch {
            commonModel.signData.collect {
                // A result whose code is not Constants.SUCCESS_CODE only shows its msg. The dialog
                // stays in the sign-in state, so the user can tap again.
                if (it.code == Constants.SUCCESS_CODE) {
                    ToastUtils.showShortToast(mContext, "签到成功")
                    binding.successLayout.visibility = View.VISIBLE
                    binding.timeLayout.visibility = View.GONE
                    binding.signBtn.text = "完成"
                    mSuccess = true
                    signSuccess()
                } else {
                    ToastUtils.showShortToast(mContext, it.msg)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.dialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) //隐藏标题栏
        _binding = DialogSignTimeBinding.inflate(layoutInflater)
        initDialog(dialog)
        return dialog
    }

    private fun initDialog(dialog: Dialog) {
        val userInfoEntry = this.userInfoEntry
        dialog.setContentView(binding.root)
        binding.signBtn.setOnClickListener {
            // After success the same button reads "完成" and only closes the dialog.
            if (mSuccess) {
                dialog.dismiss()
                return@setOnClickListener
            }
            val state = userInfoEntry?.user?.state
            // Compared as a string: a null user or any state other than "1" stops here before a
            // request is sent.
            if (state != "1") {
                ToastUtils.showShortToast(mContext, "您不是会员，请先购买徽章")
                return@setOnClickListener
            }
            // The non-null assertion is reached only when state was "1", so the entry is known to
            // be non-null. inDays of zero or less counts as expired.
            val inDays = userInfoEntry!!.inDays //会员日
            if (inDays <= 0) {
                ToastUtils.showShortToast(mContext, "您会员已到期，请缴纳会员费")
                return@setOnClickListener
            }
            // The reply is not handled here. It arrives through the signData collector started in
            // onStart.
            commonModel.signIn(SharedPreferenceUtils.getInt(mContext, "userId"))
        }
        userInfoEntry?.signinTime?.let {
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(it)
            date?.let {
                // A stored value of 0 falls back to 12 hours. companyTime below falls back to 24
                // hours in the same way.
                val personTime =
                    if (SharedPreferenceUtils.getInt(mContext, "personTime") == 0) 12 else SharedPreferenceUtils.getInt(
                        mContext, "personTime"
                    )
                val companyTime =
                    if (SharedPreferenceUtils.getInt(mContext, "companyTime") == 0) 24 else SharedPreferenceUtils.getInt(
                        mContext, "companyTime"
                    )
                // userType "1" uses the personal window, every other value the company one. For
                // example, personTime 12 adds 12*60*60*1000 = 43,200,000 ms to the sign-in
                // instant.
                val time = if (userInfoEntry.user?.userType == "1") {
                    it.time + (personTime * 60 * 60 * 1000)
                } else {
                    it.time + (companyTime * 60 * 60 * 1000)
                }
                // The countdown gets the milliseconds left from now until that end instant.
                binding.countTimeTv.start(time - System.currentTimeMillis())
            }
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The caller's record callback runs first, then the dialog closes.
        binding.signRecordTv.setOnClickListener {
            recordClickListener()
            dismiss()
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the countdown started in initDialog when the dialog goes away.
        binding.countTimeTv.stop()
    }

}
