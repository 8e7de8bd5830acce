/*
 * Shows the consent modal, a centered, title-less dialog whose text links two agreement phrases to
 * WebActivity. Agreeing stores "firstRead" as true, calls initSdk on the application instance and
 * then runs okClick. Disagreeing finishes mContext together with the activities below it that
 * share its affinity, and then ends the process. onCreateDialog builds the Dialog on mContext,
 * initDialog fills and wires it, and onStart resizes the shown window afterwards. mContext must be
 * non-null, since each of these steps dereferences it with !!.
 */
package com.brivitia.clubmemberpro.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.base.BaseApplication
import com.brivitia.clubmemberpro.databinding.DialogPrivacyLayoutBinding
import com.brivitia.clubmemberpro.selfview.MyLinkMovementMethod
import com.brivitia.clubmemberpro.ui.web.WebActivity
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.closeIfRebuilt
import com.brivitia.clubmemberpro.utils.dp2px
import kotlin.system.exitProcess

class PrivacyDialog(val mContext: Activity? = null, val okClick: () -> Unit = {}) : DialogFragment() {
    private var _binding: DialogPrivacyLayoutBinding? = null
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIfRebuilt(mContext)
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes // 获取对话框当前的参数值
        dialogWindow?.setBackgroundDrawableResource(R.drawable.dialog_shape)
        lp?.gravity = Gravity.CENTER
        // Width is the screen width minus dp2px(60f); with 1080 pixels and a return of 180, the
        // dialog is 900 pixels wide.
        lp?.width = (resources.displayMetrics.widthPixels - (mContext!!.dp2px(60f)))
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = Dialog(mContext!!, R.style.dialogStyle)
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogPrivacyLayoutBinding.inflate(layoutInflater)
        initDialog(mDialog)
        return mDialog
    }

    private fun initDialog(mDialog: Dialog) {
        // This is set before the findViewById calls, which only search this content view.
        mDialog.setContentView(binding.root)
        val privacyView: TextView = mDialog.findViewById(R.id.privacy_tv)
        val agreeBtn: Button = mDialog.findViewById(R.id.agree_btn)
        val disagreeBtn: Button = mDialog.findViewById(R.id.disagree_btn)
        //生成SpannableString 之后才能点击
        val content = privacyView.text.toString()
        val spanableInfo = SpannableString(content)

        // Each phrase must occur in the layout text, because a missing one yields -1 and setSpan
        // throws on a negative start. The +6 ends cover a phrase with its brackets, so a phrase
        // found at index 10 spans 10 up to 16.
        val start1 = content.indexOf("《用户协议》")
        val start2 = content.indexOf("《隐私政策》")
        // 设置可点击文本的范围和点击响应。
        val clickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //协议点击事件
                val intent = Intent(mContext!!, WebActivity::class.java)
                // The spans differ only in this "type" extra: "agree" here and "private" in
                // clickSpan2.
                intent.putExtra("type", "agree")
                startActivity(intent)
            }
        }
        spanableInfo.setSpan(clickSpan, start1, start1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Colors exactly the range made clickable above.
        spanableInfo.setSpan(
            ForegroundColorSpan(-0x10000),
            start1,
            start1 + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val clickSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //隐私点击事件
                val intent = Intent(mContext!!, WebActivity::class.java)
                intent.putExtra("type", "private")
                startActivity(intent)
            }
        }
        spanableInfo.setSpan(clickSpan2, start2, start2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanableInfo.setSpan(
            ForegroundColorSpan(-0x10000),
            start2,
            start2 + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyView.text = spanableInfo // 设置Span

        // The ClickableSpans need this movement method to receive taps; without it the phrases are
        // only colored.
        privacyView.movementMethod = MyLinkMovementMethod.getInstance()
        agreeBtn.setOnClickListener {
            mDialog.dismiss()
            // The flag is written before initSdk and okClick, so it is already saved if either of
            // them throws.
            SharedPreferenceUtils.saveBoolean(mContext!!, "firstRead", true)
            // instances!! throws if the application instance has not been set.
            val application = BaseApplication.instances!!
            application.initSdk()
            okClick()
        }
        disagreeBtn.setOnClickListener {
            mDialog.dismiss()
            // exitProcess(0) stops the process right after the activities are finished, so nothing
            // after it runs.
            mContext!!.finishAffinity()
            exitProcess(0)
        }
    }

}
