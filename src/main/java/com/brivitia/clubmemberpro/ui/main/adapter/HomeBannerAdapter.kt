/*
 * Supplies the pages of a zhpan BannerViewPager from BannerData items. getLayoutId gives the same
 * layout for every view type. createViewHolder wraps that inflated view in a
 * ViewBindingViewHolder, and bindData loads each item's logo with Glide into that holder's image.
 */
package com.brivitia.clubmemberpro.ui.main.adapter

import android.view.View
import android.view.ViewGroup
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.BannerItemBinding
import com.brivitia.clubmemberpro.entry.BannerData
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeBannerAdapter : BaseBannerAdapter<BannerData>() {

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<BannerData> {
        // 1.在createViewHolder()方法中返回ViewBindingViewHolder对象
        val binding = BannerItemBinding.bind(itemView)
        // BannerItemBinding.bind needs itemView to come from banner_item, the layout that
        // getLayoutId returns.
        return ViewBindingViewHolder(binding)
    }

    override fun bindData(
        holder: BaseViewHolder<BannerData>,
        data: BannerData,
        position: Int,
        pageSize: Int
    ) {
        // 2.获取BannerItemBinding，bindData()
        if (holder is ViewBindingViewHolder) {
            // A failed logo load falls back to ease_default_image.
            Glide.with(holder.itemView.context).load(data.logo)//加载图片.
                .error(R.drawable.ease_default_image).into(holder.viewBinding.bannerImage)
        }
    }

    /**
     * viewType is ignored, so every page uses one layout and one binding.
     */
    override fun getLayoutId(viewType: Int): Int {
        // 3.在getLayoutId()方法中返回该布局
        return R.layout.banner_item
    }
}
