/*
 * Shows a nullable list of image strings as photos, each loaded with Glide and sized to imageWidth
 * by imageHeight dp, which default to 106 by 106. A tap on an item calls the optional itemClick
 * with its position, and a null list yields zero items.
 */
package com.brivitia.clubmemberpro.ui.auth.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.ItemAuthIvBinding
import com.brivitia.clubmemberpro.utils.dp2px
import com.bumptech.glide.Glide

class AuthPhotoAdapter(val mList:ArrayList<String>?, val imageWidth:Int = 106 , val imageHeight:Int = 106, val itemClick: ((Int) -> Unit)? = null) : RecyclerView.Adapter<AuthPhotoAdapter.ViewHolder>() {

    class ViewHolder(val viewBinding: ItemAuthIvBinding) :
            RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAuthIvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mList?.let {
            if (position in 0 until it.size) {
                // A failed load shows the ease_default_image drawable instead.
                Glide.with(holder.viewBinding.root.context).load(it[position]).error(R.drawable.ease_default_image)
                        .into(holder.viewBinding.detailIv)

                val layoutParams = holder.viewBinding.detailIv.layoutParams as ConstraintLayout.LayoutParams
                // dp2px converts the dp sizes, so the default 106 becomes a pixel size scaled to
                // the screen density; reassigning layoutParams makes the view lay out again at the
                // new size.
                layoutParams.width = holder.viewBinding.root.context.dp2px(imageWidth)
                layoutParams.height = holder.viewBinding.root.context.dp2px(imageHeight)
                holder.viewBinding.detailIv.layoutParams = layoutParams
                holder.viewBinding.root.setOnClickListener {
                    itemClick?.invoke(position)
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
