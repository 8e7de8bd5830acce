/*
 * Shows a list of badge entries, loading each picture with Glide and fading out badges whose level
 * is above the VIP level stored in shared preferences. Each bind also writes that result into the
 * entry's canBuy flag, so the flag is only current for entries bound at least once. Taps hand the
 * whole entry to itemClick.
 */
package com.brivitia.clubmemberpro.ui.buybadge.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.ItemBageRecyclerBinding
import com.brivitia.clubmemberpro.entry.TempBadgeEntry
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.glide.GlideApp

class BadgeAdapter(
    val mList: ArrayList<TempBadgeEntry>?,
    val itemClick: (TempBadgeEntry) -> Unit,
) : RecyclerView.Adapter<BadgeAdapter.ViewHolder>() {
    class ViewHolder(val itemBinding: ItemBageRecyclerBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemBageRecyclerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mList == null || position < 0 || position >= mList.size) {
            return
        }
        val context = holder.itemBinding.root.context
        val vipLevel = SharedPreferenceUtils.getString(context, "vipLevel")
        val entry = mList[position]
        val itemBinding = holder.itemBinding
        // Prefers badgeImgPath and falls back to badgeIcon when the path is null or empty; either
        // way a failed load shows the default image.
        if (entry.badgeImgPath.isNullOrEmpty()) {
            GlideApp.with(holder.itemBinding.root.context).load(entry.badgeIcon)
                .error(R.drawable.ease_default_image)
                .into(itemBinding.coinIv)
        } else {
            GlideApp.with(holder.itemBinding.root.context).load(entry.badgeImgPath)
                .error(R.drawable.ease_default_image)
                .into(itemBinding.coinIv)
        }
        itemBinding.coinTv.text = entry.badgeName
        itemBinding.coinLevelTv.text = entry.badgeTrans
        // A badge can only be bought once the user's VIP level reaches the badge's level
        if (vipLevel.isNotEmpty() && vipLevel.toInt().let { TextUtils.isDigitsOnly(entry.level) && it >= entry.level.toInt() }) {
            itemBinding.coinIv.alpha = 1f
            itemBinding.coinTv.alpha = 1f
            itemBinding.coinLevelTv.alpha = 1f
            // canBuy is set as a side effect of binding, so anything reading it from mList sees
            // the value from the last bind.
            entry.canBuy = true
        } else {
            // For example, vipLevel "3" with level "5", or a level containing non-digits, lands
            // here at 0.4 alpha.
            itemBinding.coinIv.alpha = 0.4f
            itemBinding.coinTv.alpha = 0.4f
            itemBinding.coinLevelTv.alpha = 0.4f
            entry.canBuy = false
        }
        // The entry is passed whether or not it can be bought.
        itemBinding.root.setOnClickListener {
            itemClick(entry)
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }
}
