package com.brivitia.clubmemberpro.ui.sysnotice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.databinding.ItemSysNoticeRecyclerBinding
import com.brivitia.clubmemberpro.entry.PushRow

/**
 * 扣分记录列表；rows use the system-notice item. The list is held by reference and filled by the
 * owner, which also handles the click (mark read, open the detail).
 */
class PushNoticeAdapter(
    val mList: ArrayList<PushRow>,
    val itemClick: (Int) -> Unit
) : RecyclerView.Adapter<PushNoticeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemSysNoticeRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.binding.apply {
            // msgType "7" is an auth deduction; the others come from complaints (see the owner's click).
            noticeTypeTv.text = if ("7" == item.msgType) "授权扣分" else "投诉扣分"
            sysNotTv.visibility = if (item.state == "0") View.VISIBLE else View.GONE
            contentTv.text = item.content
            timeTv.text = item.createTime
            root.setOnClickListener { itemClick(holder.bindingAdapterPosition) }
        }
    }

    override fun getItemCount(): Int = mList.size

    class ViewHolder(val binding: ItemSysNoticeRecyclerBinding) : RecyclerView.ViewHolder(binding.root)
}
