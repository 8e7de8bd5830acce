/*
 * Shows a centered, title-less dialog with an icon, a title and a description passed to the
 * constructor, plus a confirm button that runs confirmClick. onCreateDialog builds the Dialog on
 * mContext and fills the binding through initDialog, and onStart then sets the window width. The
 * close icon dismisses without calling confirmClick.
 */
package com.brivitia.clubmemberpro.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.DialogPermissionBinding
import com.brivitia.clubmemberpro.utils.closeIfRebuilt
import com.brivitia.clubmemberpro.utils.dp2px

class PermissionDialog(
    val mContext: Activity? = null,
    val iconResource:Int = 0,
    val title:String = "",
    val content:String = "",
    val confirmClick: () -> Unit = {},
) : DialogFragment() {
    private var _binding: DialogPermissionBinding? = null
    // Throws through !! if it is read before onCreateDialog assigns _binding.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIfRebuilt(mContext)
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes // 获取对话框当前的参数值
        lp?.gravity = Gravity.CENTER
        // Width is mContext's screen width in pixels minus dp2px(40f), a smaller margin than the
        // 60f used by the agreement dialogs.
        lp?.width = (mContext!!.resources.displayMetrics.widthPixels - mContext!!.dp2px(40f))
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = Dialog(mContext!!, R.style.dialogStyle)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogPermissionBinding.inflate(layoutInflater)
        initDialog(mDialog)
        return mDialog
    }

    private fun initDialog(mDialog: Dialog) {
        mDialog.setContentView(binding.root)
        binding.ivIcon.setImageResource(iconResource)
        // Closing here skips confirmClick entirely.
        binding.ivClose.setOnClickListener { mDialog.dismiss() }
        binding.tvTitle.text=title
        binding.tvDes.text=content
        // confirmClick runs before dismiss here, which is the reverse of the order used by the
        // agree buttons in the other dialogs.
        binding.btnConfirm.setOnClickListener {
            confirmClick()
            mDialog.dismiss()
        }
    }
}
