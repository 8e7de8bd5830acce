/*
 * Shows a full-width bottom sheet whose only action is a cancel button that closes it.
 * onCreateDialog builds the dialog with the action-sheet style, lets an outside tap dismiss it and
 * wires the button through initDialog. onStart then pins the window to the bottom edge at full
 * screen width and content height.
 */
package com.brivitia.clubmemberpro.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.DialogNfcRecBinding
import com.brivitia.clubmemberpro.utils.closeIfRebuilt

class NFCRecDialog(
    val mContext: Context? = null,
) : DialogFragment() {
    private var _binding: DialogNfcRecBinding? = null
    /**
     * Valid only after onCreateDialog has inflated the binding; reading it earlier throws through
     * the !! operator.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIfRebuilt(mContext)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { w ->
            val params = w.attributes // 获取对话框当前的参数值
            //位置
            params.gravity = Gravity.BOTTOM
            // 设置dialog在屏幕底部
            // 宽度撑满全屏
            params.width = mContext!!.resources.displayMetrics.widthPixels
            //高度自适应
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning attributes back is what applies the new gravity and size to the window.
            w.attributes = params
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.ActionSheetDialogStyle)
        dialog.setCanceledOnTouchOutside(true) // 外部点击取消
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Bind the layout with ViewBinding
        _binding = DialogNfcRecBinding.inflate(layoutInflater)
        initDialog(dialog)
        return dialog
    }


    private fun initDialog(dialog: Dialog) {

        dialog.setContentView(binding.root)
        // The button dismisses the same Dialog object that an outside tap also closes.
        binding.cancelBtn.setOnClickListener { v ->
            dialog.dismiss()
        }
    }
}
