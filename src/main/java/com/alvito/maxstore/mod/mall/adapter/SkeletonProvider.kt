/*
 * Supplies the skeleton placeholder row for SliceGoodsMultiAdapter, mapping the skeleton view type
 * to a fixed layout.
 */
package com.alvito.maxstore.mod.mall.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.model.GoodsElement
import com.alvito.maxstore.mod.mall.R

/**
 * desc: 骨架屏
 */
class SkeletonProvider : BaseItemProvider<GoodsElement>() {
    override val itemViewType: Int
        get() = SliceGoodsMultiAdapter.MULTI_TYPE_SKELETON

    override val layoutId: Int
        get() = R.layout.layout_mall_slice_skeleton

    /**
     * Nothing is bound because the skeleton layout is static.
     */
    override fun convert(holder: BaseViewHolder, goodsElement: GoodsElement) {}
}
