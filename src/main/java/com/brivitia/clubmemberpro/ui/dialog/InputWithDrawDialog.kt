/*
 * Collects an account name, a bank and a card number in a centered dialog, pre-filling each field
 * from SharedPreferences and saving the values back on submit. onCreateDialog inflates the binding
 * and runs initDialog, which loads saved values, focuses the name field and wires the close and
 * submit buttons. onStart then makes the window focusable, gives it a transparent background and
 * sets its size. On submit the fields are checked in order, stored under the same keys they were
 * read from, and passed to onSubmit before the dialog closes.
 */
package com.brivitia.clubmemberpro.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.WithdrawInputDialogBinding
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.closeIfRebuilt

class InputWithDrawDialog(
    val mContext: Activity? = null,
    val title: String? = null,
    val onSubmit: ((String, String, String) -> Unit) = { _, _, _ -> }
) : DialogFragment() {
    private var _binding: WithdrawInputDialogBinding? = null
    // Valid only between onCreateDialog and onDestroyView; outside that span the !! operator
    // throws.
    val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIfRebuilt(mContext)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            window?.apply {
                clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                )
                // A transparent window background leaves only the layout's own background visible.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Width is 80% of the screen, truncated to whole pixels (1080 px gives 864 px),
                // while height follows the content.
                setLayout(
                    (resources.displayMetrics.widthPixels * 0.8).toInt(),
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.CENTER)
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the constructor's Activity rather than requireContext(), so mContext must be
        // non-null here.
        val dialog = Dialog(mContext!!, R.style.dialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        _binding = WithdrawInputDialogBinding.inflate(layoutInflater)

        initDialog(dialog)
        return dialog
    }

    private fun initDialog(dialog: Dialog) {
        dialog.setContentView(binding.root)
        // SharedPreferences操作
        val savedName = SharedPreferenceUtils.getString(requireContext(), "bankName")
        // A null value leaves the field as it was inflated.
        if (savedName != null) {
            binding.nameInput.setText(savedName)
        }
        val savedBankName = SharedPreferenceUtils.getString(requireContext(), "bankAccount")
        if (savedBankName != null) {
            binding.bankInput.setText(savedBankName)
        }
        val bankCard = SharedPreferenceUtils.getString(requireContext(), "bankCard")
        if (bankCard != null) {
            binding.bankCardEt.setText(bankCard)
        }

        if (title != null) {
            binding.tvTitle.text = title
        }
        binding.nameInput.isFocusable = true
        // The name field takes focus first so that the keyboard opened below is aimed at it.
        binding.nameInput.requestFocus()
        // post waits until the view is attached and laid out, and showSoftKeyboard adds another
        // 100 ms, because showSoftInput only works on a focused view inside a shown window.
        binding.nameInput.post {
            showSoftKeyboard(requireContext(), binding.nameInput)
        }
        binding.ivClose.setOnClickListener { v ->
            hideSoftKeyBoard(requireContext(),binding.nameInput)
            dismiss()
        }

        // 为提交按钮添加监听器
        binding.btnSubmit.setOnClickListener { v ->
            // 在此处处理提交逻辑
            if(binding.nameInput.text.isNullOrEmpty()){
                binding.nameInput.error="请输入账户名"
                return@setOnClickListener
            }
            if(binding.bankInput.text.isNullOrEmpty()){
                binding.bankInput.error="请输入开户行"
                return@setOnClickListener
            }
            if(binding.bankCardEt.text.isNullOrEmpty()){
                binding.bankCardEt.error="请输入银行卡号"
                return@setOnClickListener
            }
            // Values are stored under the keys initDialog reads, so the next time the dialog opens
            // it starts with these entries.
            SharedPreferenceUtils.saveString(
                requireContext(),
                "bankName",
                binding.nameInput.text.toString()
            )
            SharedPreferenceUtils.saveString(
                requireContext(),
                "bankAccount",
                binding.bankInput.text.toString()
            )
            SharedPreferenceUtils.saveString(
                requireContext(),
                "bankCard",
                binding.bankCardEt.text.toString()
            )
            // Arguments go in the order name, bank, card number, matching onSubmit's three String
            // parameters.
            onSubmit.invoke(
                binding.nameInput.text.toString(),
                binding.bankInput.text.toString(),
                binding.bankCardEt.text.toString()
            )
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // 清理view binding，防止内存泄露
    }

    private fun showSoftKeyboard(context: Context, editText: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editText.postDelayed({
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 100)  // 延迟100ms后弹出软键盘
    }

    // Closes whichever keyboard belongs to the field's window, using its window token; flag 0 sets
    // no special hide conditions.
    private fun hideSoftKeyBoard(context: Context,edittext: View) {
        val mInputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mInputMethodManager.hideSoftInputFromWindow(edittext.windowToken, 0)

    }
}
