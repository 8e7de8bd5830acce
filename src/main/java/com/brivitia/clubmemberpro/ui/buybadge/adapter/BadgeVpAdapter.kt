/*
 * Shows BadgeData images in a list, drawing the entry whose isSelect is true at full opacity and
 * the rest at half. Taps report only the adapter position to itemClick. This adapter never changes
 * isSelect, so the caller has to update the flags and notify the adapter for the highlight to
 * move.
 */
package com.brivitia.clubmemberpro.ui.buybadge.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.databinding.ItemCoinVpBinding
import com.brivitia.clubmemberpro.entry.BadgeData
import com.brivitia.clubmemberpro.utils.glide.GlideApp

class BadgeVpAdapter(
    val mList: ArrayList<BadgeData>?,
    val itemClick: (Int) -> Unit,
) : RecyclerView.Adapter<BadgeVpAdapter.ViewHolder>() {
    class ViewHolder(val itemBinding: ItemCoinVpBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemCoinVpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mList == null || position < 0 || position >= mList.size) {
            return
        }
        val badge = mList[position]
        val itemBinding = holder.itemBinding
        GlideApp.with(holder.itemBinding.root.context).load(badge.imgPath)
            .into(itemBinding.coinIv)
        if (badge.isSelect) {
            itemBinding.coinIv.alpha = 1f
        } else {
            itemBinding.coinIv.alpha = 0.5f
        }
        // The position is captured at bind time, so it can be stale if items are inserted or
        // removed without a rebind.
        itemBinding.root.setOnClickListener {
            itemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }
}
