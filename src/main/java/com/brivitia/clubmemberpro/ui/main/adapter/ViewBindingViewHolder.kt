/*
 * Wraps a BannerItemBinding in a BaseViewHolder for BannerData, so banner pages reach their views
 * through viewBinding.
 */
package com.brivitia.clubmemberpro.ui.main.adapter

import com.brivitia.clubmemberpro.databinding.BannerItemBinding
import com.brivitia.clubmemberpro.entry.BannerData
import com.zhpan.bannerview.BaseViewHolder

class ViewBindingViewHolder(var viewBinding: BannerItemBinding) :
    BaseViewHolder<BannerData>(viewBinding.root)
