/*
 * Shows SortBean contacts as ItemContactBinding rows with name, avatar and an optional block
 * label, and hands the clicked row's bean to itemClick. The label's text comes from comparing the
 * bean's blackControlUserId with the int stored under "userId" in SharedPreferenceUtils, which is
 * read again on each bind. A null list shows no rows.
 */
package com.brivitia.clubmemberpro.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.ItemContactBinding
import com.brivitia.clubmemberpro.entry.SortBean
import com.brivitia.clubmemberpro.utils.SharedPreferenceUtils
import com.brivitia.clubmemberpro.utils.glide.GlideApp

class ContactAdapter(private val mList: ArrayList<SortBean>?, val itemClick: (bean: SortBean) -> Unit) :
    RecyclerView.Adapter<ContactAdapter.ViewHolder>() {

    class ViewHolder(val viewBinding: ItemContactBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemContactBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount is 0 for a null list, so this check mostly guards against a position
        // outside mList.
        if (mList != null && position in mList.indices) {
            val bean = mList[position]
            holder.viewBinding.nameTv.text = bean.name
            // The listener is set again on every bind, so a recycled row reports its current bean.
            holder.viewBinding.root.setOnClickListener {
                itemClick.invoke(bean)
            }
            // relation为"2"时显示拉黑状态，按拉黑操作人区分提示文字
            if (bean.relation == "2") {
                holder.viewBinding.blackTv.visibility = View.VISIBLE
                // A null blackControlUserId skips the comparison and takes the else text.
                if (bean.blackControlUserId != null && bean.blackControlUserId == SharedPreferenceUtils.getInt(
                        holder.viewBinding.root.context,
                        "userId"
                    )
                ) {
                    holder.viewBinding.blackTv.text = "已拉黑"
                } else {
                    holder.viewBinding.blackTv.text = "对方已将你拉黑"
                }
            } else {
                // Hiding the label here clears it from a recycled row that showed it before.
                holder.viewBinding.blackTv.visibility = View.GONE
            }
            // Glide shows img_avatar_default when imgUrl fails to load.
            holder.viewBinding.root.context?.let { context ->
                GlideApp.with(context)
                    .load(bean.imgUrl)
                    .error(R.drawable.img_avatar_default)
                    .into(holder.viewBinding.avatarIv)
            }
        }
    }

    override fun getItemCount(): Int = mList?.size ?: 0


}
