/*
 * Shows a nullable list of Witness entries as rows with name, avatar and a status text, or turns
 * the status text into a delete action. When the optional type argument is non-null, the status
 * set from state is overwritten with a delete label, and a tap calls deleteClick with the row
 * position; otherwise the status is display-only. getItemCount reports zero rows for a null list.
 */
package com.brivitia.clubmemberpro.ui.auth.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.ItemAuthPersonRecyclerBinding
import com.brivitia.clubmemberpro.entry.Witness
import com.brivitia.clubmemberpro.utils.glide.GlideApp

class AuthPersonAdapter(val mList: ArrayList<Witness>?, val type:String? = null, val deleteClick: ((Int) -> Unit)? = null) : RecyclerView.Adapter<AuthPersonAdapter.ViewHolder>() {

    class ViewHolder(val itemBinding: ItemAuthPersonRecyclerBinding) :
            RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAuthPersonRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mList?.let {
            if (position in 0 until it.size) {
                val witness = it[position]
                holder.itemBinding.run {
                    nameTv.text = witness.userName
                    // Avatars load through GlideApp and fall back to the default avatar drawable
                    // when the load fails.
                    GlideApp.with(holder.itemBinding.root.context)
                            .load(witness.avatar)
                            .error(R.drawable.img_avatar_default)
                            .into(ivAvatar)
                    // States "0", "1" and "2" map to pending, accepted and rejected text coloured
                    // colorTextSmall, green and colorRed; other values leave the text and colour
                    // unchanged.
                    when(witness.state) {
                        "0" -> {
                            statusTv.setTextColor(holder.itemBinding.root.context.getColor(R.color.colorTextSmall))
                            statusTv.text = "待处理"
                        }
                        "1" -> {
                            statusTv.setTextColor(holder.itemBinding.root.context.getColor(R.color.green))
                            statusTv.text = "已同意"
                        }
                        "2" -> {
                            statusTv.setTextColor(holder.itemBinding.root.context.getColor(R.color.colorRed))
                            statusTv.text = "已拒绝"
                        }
                    }
                    // This check runs after the state branch, so the delete label always replaces
                    // the status; if deleteClick is null, the tap does nothing.
                    if (type != null) {
                        statusTv.setTextColor(statusTv.context.getColor(R.color.main_color))
                        statusTv.text = "删除"
                        statusTv.setOnClickListener {
                            deleteClick?.invoke(position)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        mList?.let {
            return it.size
        } ?: kotlin.run {
            return 0
        }
    }
}
