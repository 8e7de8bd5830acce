/*
 * Lists invited members, one Item per row, with avatar, name, level, invite time and phone number.
 * The caller's avatarClick gets the adapter position of the tapped avatar, so the caller must look
 * the Item up in the same mList it passed in. A null list shows zero rows.
 */
package com.brivitia.clubmemberpro.ui.myformation.adpter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.ItemPromotionRecyclerBinding
import com.brivitia.clubmemberpro.entry.Item
import com.brivitia.clubmemberpro.utils.Utils
import com.brivitia.clubmemberpro.utils.glide.GlideApp

class PromotionAdapter(val mList: ArrayList<Item>?, val avatarClick: (Int) -> Unit) :
    RecyclerView.Adapter<PromotionAdapter.ViewHolder>() {

    class ViewHolder(val itemBinding: ItemPromotionRecyclerBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            ItemPromotionRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Same guard as the other adapters: a null list or a stale position leaves the row
        // untouched.
        if (mList == null || position < 0 || position >= mList.size) {
            return
        }
        // 添加topMargin
        val item = mList[position]
        val layoutParams = holder.itemBinding.root.layoutParams as RecyclerView.LayoutParams
        // Gives a 14dp top gap to row 0 only. It resets to 0 elsewhere because holders are
        // recycled.
        layoutParams.topMargin = if (position == 0) Utils.dip2px(14f, holder.itemBinding.root.context) else 0
        holder.itemBinding.root.layoutParams = layoutParams
        with(holder.itemBinding) {
            // If Glide fails to load the avatar, it falls back to the default avatar drawable.
            GlideApp.with(root.context).load(item.avatar).error(R.drawable.img_avatar_default)
                .into(ivAvatar)
            nameTv.text = item.userName
            vipLevelTv.text = "会员级别：${item.level}"
            // Replaces every "T" with a space, so a value shaped like "yyyy-MM-ddTHH:mm:ss" shows
            // as "yyyy-MM-dd HH:mm:ss".
            inviteTimeTv.text = "邀请时间：${item.createTime.replace("T", " ")}"
            phoneTv.text = Utils.hidePhone4Number(item.phone)
            // The lambda captures the position at bind time. Each bind sets a fresh listener, but
            // if items move without a rebind, the old position is reported.
            ivAvatar.setOnClickListener {
                avatarClick(position)
            }
        }
    }

    override fun getItemCount() = mList?.size ?: 0

}
