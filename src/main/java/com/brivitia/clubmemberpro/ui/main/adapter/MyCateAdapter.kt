/*
 * Binds CateEntry home categories into ItemHomeCateBinding rows: an icon from a drawable resource
 * id, a name, and a new-message marker. A row click passes its entry to itemClick. Rows are bound
 * only for a non-null list and a valid position, and a null list counts as empty.
 */
package com.brivitia.clubmemberpro.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.databinding.ItemHomeCateBinding
import com.brivitia.clubmemberpro.entry.CateEntry

/**
 * @Description: 首页分类Adapter
 */
class MyCateAdapter(private val mList: List<CateEntry>?, val itemClick: (bean: CateEntry) -> Unit) :
    RecyclerView.Adapter<MyCateAdapter.ViewHolder>() {

    class ViewHolder(val viewBinding: ItemHomeCateBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemHomeCateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mList != null && position in mList.indices) {
            val cateEntry = mList[position]
            val viewBinding = holder.viewBinding
            // iconResource is used directly as a drawable resource id.
            viewBinding.cateIv.setImageResource(cateEntry.iconResource)
            viewBinding.cateTv.text = cateEntry.name
            // 有未读消息时显示提示标识
            if (cateEntry.numberRead > 0) {
                viewBinding.newMessageIv.visibility = View.VISIBLE
            } else {
                // Any numberRead that is not positive hides the marker; for example, 3 shows it
                // and 0 hides it.
                viewBinding.newMessageIv.visibility = View.GONE
            }
            // The listener is set again on each bind, so a recycled row reports its current entry.
            holder.viewBinding.root.setOnClickListener {
                itemClick.invoke(cateEntry)
            }
        }
    }

    override fun getItemCount(): Int = mList?.size ?: 0


}
