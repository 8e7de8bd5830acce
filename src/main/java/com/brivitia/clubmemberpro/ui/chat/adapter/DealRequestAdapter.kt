/*
 * Binds friend requests into rows showing name, avatar and send time, plus either accept/reject
 * buttons or a status label. Taps are reported to the caller only as the row's adapter position,
 * through three callbacks. The adapter never changes the list, so the caller must update it and
 * notify the adapter. A null list is treated as empty.
 */
package com.brivitia.clubmemberpro.ui.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.ItemFriendRequestRecyclerBinding
import com.brivitia.clubmemberpro.entry.FriendRequestData
import com.brivitia.clubmemberpro.utils.glide.GlideApp

class DealRequestAdapter(
    val mList: ArrayList<FriendRequestData>?,
    val yesClick: (position: Int) -> Unit,
    val notClick: (position: Int) -> Unit,
    val itemClick: (position: Int) -> Unit
) :
    RecyclerView.Adapter<DealRequestAdapter.ViewHolder>() {

    class ViewHolder(val itemBinding: ItemFriendRequestRecyclerBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemViewBinding = ItemFriendRequestRecyclerBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(itemViewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mList != null) {
            // This guards against positions outside the list, so a mismatched bind leaves the row
            // untouched instead of throwing.
            if (position < 0 || position >= mList.size) {
                return
            }
            mList[position].apply {
                holder.itemBinding.apply {
                    userNameTv.text = mList[position].userName
                    // If the avatar fails to load, the default avatar drawable is shown.
                    GlideApp.with(root.context).load(mList[position].avatar)
                        .error(R.drawable.img_avatar_default)
                        .into(avatarIv)
                    timeTv.text = mList[position].sendTime

                    // These lambdas capture the position from this bind, so each callback receives
                    // the index the row had when it was last bound.
                    yesBtn.setOnClickListener {
                        yesClick.invoke(position)
                    }
                    notBtn.setOnClickListener {
                        notClick.invoke(position)
                    }
                    root.setOnClickListener {
                        itemClick.invoke(position)
                    }
                    // State "0" shows the buttons. "1" and "2" show the agreed or rejected text,
                    // and any other value shows the unknown text. Both branches set both
                    // visibilities because recycled rows keep whatever the previous item set.
                    if (mList[position].state == "0") {
                        btnGroup.visibility = View.VISIBLE
                        stateTv.visibility = View.GONE
                    } else {
                        stateTv.text = when (mList[position].state) {
                            "1" -> "已同意"
                            "2" -> "已拒绝"
                            else -> "未知"
                        }
                        stateTv.visibility = View.VISIBLE
                        btnGroup.visibility = View.GONE
                    }
                }
            }
        }
    }


    /**
     * A null list reports zero rows, so onBindViewHolder is never reached with a null list.
     */
    override fun getItemCount(): Int {
        if (mList != null) {
            return mList.size
        }
        return 0
    }
}
