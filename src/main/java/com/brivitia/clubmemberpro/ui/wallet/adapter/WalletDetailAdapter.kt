/*
 * Shows wallet withdrawal records in a RecyclerView, one item layout per record. Each row shows
 * the time, the amount, the record id and a coloured status. A null list behaves as an empty one:
 * the item count is 0 and binding does nothing.
 */
package com.brivitia.clubmemberpro.ui.wallet.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.ItemWalletDetailBinding
import com.brivitia.clubmemberpro.entry.WithDrawData
import com.brivitia.clubmemberpro.utils.Utils

class WalletDetailAdapter(val mList: ArrayList<WithDrawData>?) : RecyclerView.Adapter<WalletDetailAdapter.ViewHolder>() {
    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemWalletDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    // binds the list items to a view
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mList != null) {
            // This guard returns before any view is touched, so a row bound with a stale position
            // keeps whatever the recycled holder last showed.
            if (position < 0 || position >= mList.size) {
                return
            }
            val params = holder.viewBinding.root.layoutParams as RecyclerView.LayoutParams
            // Only the first row gets the 14dp gap above it. The else branch must reset the margin
            // to 0, because holders are recycled and a holder that once showed row 0 would
            // otherwise carry the gap into later rows.
            if (position == 0) {
                params.topMargin = Utils.dip2px(14F, holder.viewBinding.root.context)
            } else {
                params.topMargin = 0
            }
            holder.viewBinding.root.layoutParams = params

            val itemData = mList[position]
            holder.viewBinding.apply {
                timeTv.text = itemData.createTime
                moneyTv.text = "¥${itemData.amount}"
                orderNoTv.text = "${itemData.id}"

                // The state is compared as a string. "1" is shown as success in green and "2" as
                // failure in red. Every other value, including null, falls through to the
                // in-progress text in the middle text colour.
                if (itemData.state == "1") {
                    statusTv.text = "提现成功"
                    statusTv.setTextColor(holder.viewBinding.root.context.getColor(R.color.green))
                } else if (itemData.state == "2") {
                    statusTv.text = "提现失败"
                    statusTv.setTextColor(holder.viewBinding.root.context.getColor(R.color.colorRed))
                } else {
                    statusTv.text = "提现中"
                    statusTv.setTextColor(holder.viewBinding.root.context.getColor(R.color.colorTextMiddle))
                }
            }
        }
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    // Holds the binding of one list item
    class ViewHolder(val viewBinding: ItemWalletDetailBinding) : RecyclerView.ViewHolder(viewBinding.root)

}
