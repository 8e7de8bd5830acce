/*
 * Shows fee options as one-pick rows over a list owned and filled by the caller. Each bind draws
 * title, price and whether the item is selected; a click rewrites every item's select flag,
 * redraws all rows and reports the position.
 */
package com.brivitia.clubmemberpro.ui.vipfee

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.databinding.ItemVipFeeRecyclerBinding
import com.brivitia.clubmemberpro.entry.FeeItem

/**
 * 会员费选项；single choice: a click moves FeeItem.select to the row and reports its position.
 */
class VipFeeAdapter(
    val mList: ArrayList<FeeItem>,
    val itemClick: (Int) -> Unit
) : RecyclerView.Adapter<VipFeeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemVipFeeRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.binding.apply {
            dateTv.text = item.title
            priceTv.text = item.price.toString()
            selectLayout.isSelected = item.select
            imgHuiyuan.visibility = if (item.select) View.VISIBLE else View.GONE
            root.setOnClickListener {
                // Read at click time so moved rows report their current index; NO_POSITION (-1)
                // matches no index, leaving every item unselected.
                val p = holder.bindingAdapterPosition
                mList.forEachIndexed { i, fee -> fee.select = i == p }
                // Full refresh because the previously selected row, wherever it is, must be
                // redrawn unselected.
                notifyDataSetChanged()
                itemClick(p)
            }
        }
    }

    override fun getItemCount(): Int = mList.size

    class ViewHolder(val binding: ItemVipFeeRecyclerBinding) : RecyclerView.ViewHolder(binding.root)
}
