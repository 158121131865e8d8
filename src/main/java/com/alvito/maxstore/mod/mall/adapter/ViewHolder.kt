/*
 * Row holder that keeps the inflated ads slice binding and hands its root view to BaseViewHolder.
 */
package com.alvito.maxstore.mod.mall.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.maxstore.mod.mall.databinding.MallIndexSliceAdsAdapterBinding

class ViewHolder(val binding: MallIndexSliceAdsAdapterBinding) : BaseViewHolder(binding.root)
