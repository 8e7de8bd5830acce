/*
 * Binds the rows of the system notice list. Each row shows a label picked from the notice type
 * code, an unread marker when the entry's state is "0", the title and the send time. Tapping a row
 * first passes its position to the owner's callback. It then saves the notice content in shared
 * preferences under "content" and starts WebActivity, with only a "type" extra of "detail" on the
 * intent. A null list shows no rows.
 */
package com.brivitia.clubmemberpro.ui.sysnotice

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.databinding.ItemSysNoticeRecyclerBinding
import com.brivitia.clubmemberpro.entry.SysListData
import com.brivitia.clubmemberpro.ui.web.WebActivity
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.Utils

class SysNoticeAdapter(
    val mList: ArrayList<SysListData>?,
    val itemClick: (Int) -> Unit
) :
    RecyclerView.Adapter<SysNoticeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSysNoticeRecyclerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mList?.let {
            // An out-of-range position returns early, so the holder is left unbound.
            if (position < 0 || position >= it.size) {
                return
            }

            val item = it[position].sysNotice

            (holder.binding.root.layoutParams as RecyclerView.LayoutParams).apply {
                // Only the first row gets the 14dp top gap, converted to pixels. Every other row
                // is set back to 0 because a recycled holder may still carry the gap from position
                // 0.
                topMargin = if (position == 0) Utils.dip2px(
                    14f,
                    holder.binding.root.context
                ) else 0
                // Assigning the params back makes the margin change take effect.
                holder.binding.root.layoutParams = this
            }

            holder.binding.apply {
                // Codes other than "1", "2" and "3" leave the label text unchanged.
                when(item.noticeType){
                    "1" -> noticeTypeTv.text = "版本升级公告"
                    "2" -> noticeTypeTv.text = "俱乐部活动公告"
                    "3" -> noticeTypeTv.text = "俱乐部管理公告"
                }
                // State "0" shows the unread marker, and any other state hides it.
                if (it[position].state == "0") {
                    sysNotTv.visibility = View.VISIBLE
                } else {
                    sysNotTv.visibility = View.GONE
                }
                contentTv.text = item.noticeTitle
                timeTv.text = it[position].sendTime

                // Each bind replaces the row's click listener, and the listener uses the position
                // from that bind.
                holder.binding.root.setOnClickListener {
                    itemClick(position)
                    SharedPreferenceUtils.saveString(
                        holder.binding.root.context,
                        "content",
                        item.noticeContent
                    )
                    holder.binding.root.context.startActivity(
                        Intent(
                            holder.binding.root.context,
                            WebActivity::class.java
                        ).putExtra("type", "detail")
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero items.
        return mList?.size ?: 0
    }

    class ViewHolder(val binding: ItemSysNoticeRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
