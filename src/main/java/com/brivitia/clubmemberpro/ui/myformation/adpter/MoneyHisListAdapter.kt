/*
 * Shows money-history entries in a RecyclerView, one wallet-detail row per MoneyDetailData.
 * onCreateViewHolder inflates a new binding for each holder, and onBindViewHolder fills it from
 * mList by position. A null list gives a count of zero, so it just renders empty.
 */
package com.brivitia.clubmemberpro.ui.myformation.adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.databinding.ItemWalletDetailBinding
import com.brivitia.clubmemberpro.entry.MoneyDetailData
import com.brivitia.clubmemberpro.utils.Utils

class MoneyHisListAdapter(val mList: ArrayList<MoneyDetailData>?) :
    RecyclerView.Adapter<MoneyHisListAdapter.ViewHolder>() {

    class ViewHolder(val viewBinding: ItemWalletDetailBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding =
            ItemWalletDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Stops binding when the list is null or the position is out of range, so mList is never
        // indexed out of bounds.
        if (mList == null || position < 0 || position >= mList.size) {
            return
        }
        // 添加topMargin
        val layoutParams = holder.viewBinding.root.layoutParams as RecyclerView.LayoutParams
        // Only the first row gets a 14dp top gap. Other rows are set back to 0 because a recycled
        // holder may still carry the margin from position 0.
        layoutParams.topMargin =
            if (position == 0) Utils.dip2px(14f, holder.viewBinding.root.context) else 0
        holder.viewBinding.root.layoutParams = layoutParams

        val data: MoneyDetailData = mList[position]
        with(holder.viewBinding) {
            // The order number section is hidden for every entry in this list.
            orderNoLayout.visibility = View.GONE
            timeTv.text = data.createTime
            // The price is appended after the yuan sign, so a price of 12.5 shows as "¥12.5".
            moneyTv.text = "¥" + data.price
            typeTv.text = data.payType
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

}
