/*
 * Shows a list of users as RecyclerView rows, each with a name and a Glide-loaded avatar. Taps on
 * a row's delete button or avatar are passed back through the two constructor callbacks as the
 * row's position. A null list gives an empty adapter.
 */
package com.brivitia.clubmemberpro.ui.auth.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.ItemSelectUserBinding
import com.brivitia.clubmemberpro.entry.UserData
import com.brivitia.clubmemberpro.utils.glide.GlideApp

class SelectUserAdapter(
    val mList:ArrayList<UserData>?,
    val deleteClick:(position:Int)->Unit,
    val avatarClick:(position:Int)->Unit)
    :RecyclerView.Adapter<SelectUserAdapter.ViewHolder>() {

    class ViewHolder(val itemBinding: ItemSelectUserBinding):
            RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(ItemSelectUserBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mList?.run {
            // The range check keeps get from throwing: with a size of 3, position 5 binds nothing.
            if (position in 0 until size){
                val data = get(position)
                holder.itemBinding.nameTv.text = data.userName
                //头像
                GlideApp.with(holder.itemBinding.root.context)
                    .load(data.avatar)
                    .error(R.drawable.img_avatar_default)
                    .into(holder.itemBinding.avatarIv)
                //删除按钮
                holder.itemBinding.deleteBtn.setOnClickListener {
                    // The position is the one captured when the row was bound, so the caller reads
                    // it against mList.
                    deleteClick(position)
                }
                //头像
                holder.itemBinding.avatarIv.setOnClickListener {
                    avatarClick(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is not called.
        return mList?.size ?: 0
    }
}
