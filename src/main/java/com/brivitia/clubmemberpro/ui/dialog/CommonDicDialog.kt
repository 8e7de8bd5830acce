/*
 * Shows a searchable single-choice list of Data items in a centered dialog and hands the chosen
 * item to itemClick. onCreateDialog inflates the view and wires it through initDialog, and onStart
 * then sizes the window and makes it focusable for the keyboard. dataList is the full source,
 * while tempList is what the adapter draws; tempList is rebuilt from dataList on every text
 * change. Selection lives in each Data's isSelect flag, and the commit button reads it back from
 * tempList before calling itemClick and dismissing.
 */
package com.brivitia.clubmemberpro.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.DialogCustomerSelectBinding
import com.brivitia.clubmemberpro.entry.Data
import com.brivitia.clubmemberpro.utils.ToastUtils
import com.brivitia.clubmemberpro.utils.Utils
import com.brivitia.clubmemberpro.utils.closeIfRebuilt
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class CommonDicDialog(
    val mContext: Context? = null,
    internal val dataList: ArrayList<Data> = ArrayList(),
    private val itemClick: ((Data) -> Unit) = {},
    val disMissListener: (() -> Unit)? = null,
    val title: String? = null,
    val hint: String? = null,
) : DialogFragment() {
    private var _binding: DialogCustomerSelectBinding? = null
    // Set in onCreateDialog and cleared in onDestroyView; reading binding outside that span throws
    // a NullPointerException from the !! operator.
    private val binding get() = _binding!!
    // Filled by addAll and filter, so it holds the same Data objects as dataList rather than
    // copies; an isSelect change made through one list is seen through the other.
    internal var tempList = ArrayList<Data>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIfRebuilt(mContext)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        // window can be null, and in that case no sizing or focus change is applied.
        if (window != null) {
            // 清除不可获取焦点的标志，使输入框能够弹出软键盘
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )

            val windowParams = window.attributes
            windowParams.gravity = Gravity.CENTER // 确保对话框位于屏幕中央

            // 动态设置Dialog的宽度和高度，确保其正确适配屏幕
            windowParams.width =
                mContext!!.resources.displayMetrics.widthPixels - Utils.dip2px(20f, mContext!!) // 屏幕宽度减去20dp
            windowParams.height = Utils.dip2px(400f, mContext!!) // 固定高度400dp

            // Reassigning attributes is what pushes the changed gravity, width and height to the
            // window.
            window.attributes = windowParams // 应用这些参数
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.dialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

// Bind the layout with ViewBinding
        _binding = DialogCustomerSelectBinding.inflate(layoutInflater)

        initDialog(dialog)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismiss runs for every way the dialog closes, including the close icon, a successful
        // commit and a cancel, so disMissListener fires once per dismissal.
        disMissListener?.invoke()
    }

    fun initDialog(dialog: Dialog) {

        dialog.setContentView(binding.root)

        // Starts the visible list as the whole of dataList before any search text is typed.
        tempList.addAll(dataList)

        if (title != null) {
            binding.titleTv.text = title
        }

        if (hint != null) {
            binding.nameInputEt.hint = hint
        }

// Set up RecyclerView layout manager
        binding.proSchemeRecycler.layoutManager =
            LinearLayoutManager(mContext!!, RecyclerView.VERTICAL, false)

        // Set up the adapter
        val adapter = object : CommonAdapter<Data>(mContext!!, R.layout.item_popu_ck, tempList) {
            override fun convert(holder: ViewHolder, t: Data, position: Int) {
                holder.getView<TextView>(R.id.common_name_tv).text = "${t.dictLabel}"
                val tipCkIv = holder.getView<ImageView>(R.id.tip_ck_iv)
                // INVISIBLE rather than GONE keeps the icon's space, so rows lay out the same
                // whether or not they are selected.
                if (t.isSelect) {
                    tipCkIv.visibility = View.VISIBLE
                } else {
                    tipCkIv.visibility =
                        View.INVISIBLE
                }
                // position is the row's index in tempList, so a click marks the item shown at that
                // row even when a filter has shortened the list.
                holder.convertView.setOnClickListener { v ->
                    // Select only the clicked item
                    for (i in 0 until tempList.size) {
                        tempList[i].isSelect = false
                    }
                    // dataList is also cleared so that a selection hidden by the current filter is
                    // dropped too.
                    for (i in 0 until dataList.size) {
                        dataList[i].isSelect = false
                    }
                    tempList[position].isSelect = true
                    v.isSelected = true
                    // Rebinds every row so the old check icon disappears and the new one appears.
                    notifyDataSetChanged()

                }
            }
        }
        binding.closeIv.setOnClickListener { v ->
            Utils.hideSoftKeyBoard(mContext!!, binding.nameInputEt)
            dismiss()
        }
        binding.proSchemeRecycler.adapter = adapter

// Add text change listener to EditText
        binding.nameInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Rebuilds tempList from dataList on each change instead of narrowing the previous
            // result, so deleting characters widens the list again. Matching is a case-sensitive
            // substring test on dictLabel: typing "ab" keeps "abc" and "cab" but drops "ABC".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text restores the full list.
                if (TextUtils.isEmpty(s)) {
                    tempList.clear()
                    tempList.addAll(dataList)
                    adapter.notifyDataSetChanged()
                } else {
                    tempList.clear()
                    val filteredList = dataList.filter { it.dictLabel.contains(s) }
                    tempList.addAll(filteredList)
                    adapter.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

// Set up button click listener
        binding.commitBtn.setOnClickListener { v ->
            val selectedItem = tempList.findLast { item -> item.isSelect }
            if (selectedItem == null) {
                ToastUtils.showShortToast(mContext!!, "请选择")
            } else {
                Utils.hideSoftKeyBoard(mContext!!, binding.nameInputEt)
                val itemClickFunction: (Data) -> Unit = itemClick
                itemClickFunction.invoke(selectedItem)
                // itemClick runs before dismiss, so the caller gets the item before
                // disMissListener fires.
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // 清理view binding，防止内存泄露
    }


}
