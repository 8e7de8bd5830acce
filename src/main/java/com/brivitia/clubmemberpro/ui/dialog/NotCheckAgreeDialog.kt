/*
 * Shows a centered, title-less modal that asks the user to accept two agreements, with each
 * agreement phrase in the text linking to WebActivity. onCreateDialog builds the Dialog on the
 * passed Activity and inflates the binding, initDialog fills and wires it, and onStart later
 * resizes the shown window. Agree dismisses and then runs okClick, while disagree only dismisses.
 * mContext must be non-null, because several steps dereference it with !!.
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
import com.brivitia.clubmemberpro.databinding.DialogNotAgreeLoginBinding
import com.brivitia.clubmemberpro.selfview.MyLinkMovementMethod
import com.brivitia.clubmemberpro.ui.web.WebActivity
import com.brivitia.clubmemberpro.utils.closeIfRebuilt
import com.brivitia.clubmemberpro.utils.dp2px

class NotCheckAgreeDialog(val mContext: Activity? = null, val okClick: () -> Unit = {}) : DialogFragment() {
    // Assigned in onCreateDialog; reading binding before that throws through the !! below.
    private var _binding: DialogNotAgreeLoginBinding? = null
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
        // Width is the screen width in pixels minus dp2px(60f); for example, on a 1080-pixel
        // screen where dp2px returns 180, the dialog is 900 pixels wide.
        lp?.width = (resources.displayMetrics.widthPixels - (mContext!!.dp2px(60f) ))
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = Dialog(mContext!!, R.style.dialogStyle)
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding=DialogNotAgreeLoginBinding.inflate(layoutInflater)
        initDialog(mDialog)
        return mDialog
    }

    private fun initDialog(mDialog: Dialog) {
        // This must come before the findViewById calls below, which search the content view set
        // here.
        mDialog.setContentView(binding.root)

        val privacyView=mDialog.findViewById<TextView>(R.id.content_tv)
        val agreeBtn=mDialog.findViewById<Button>(R.id.agree_btn)
        val disagreeBtn=mDialog.findViewById<Button>(R.id.disagree_btn)

        //生成SpannableString 之后才能点击
        val content = privacyView.text.toString()
        val spanableInfo = SpannableString(content)

        // Both phrases must occur in the layout text, because indexOf gives -1 for a missing one
        // and setSpan throws on a negative start. Each phrase is 6 characters including its
        // brackets, hence the +6 ends: if three characters come before 《用户协议》, start1 is 3 and the
        // span covers 3 up to 9.
        val start1 = content.indexOf("《用户协议》")
        val start2 = content.indexOf("《隐私政策》")

        // 设置可点击文本的范围和点击响应。
        val clickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //协议点击事件
                val intent = Intent(mContext!!, WebActivity::class.java)
                // The two spans differ only in this "type" extra: "agree" here and "private" in
                // clickSpan2.
                intent.putExtra("type", "agree")
                startActivity(intent)
            }
        }
        spanableInfo.setSpan(clickSpan, start1, start1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Colors the same 6-character range that the clickable span covers.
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
        privacyView.text = spanableInfo// 设置Span
        // ClickableSpan.onClick only fires through a movement method on the TextView, so without
        // this line the phrases would be colored but not tappable.
        privacyView.movementMethod = MyLinkMovementMethod.getInstance()

        // The dialog is dismissed before okClick, so the callback runs while the dialog is already
        // closing.
        agreeBtn.setOnClickListener {
            mDialog.dismiss()
            okClick()
        }

        disagreeBtn.setOnClickListener {
            mDialog.dismiss()
        }
    }

}
