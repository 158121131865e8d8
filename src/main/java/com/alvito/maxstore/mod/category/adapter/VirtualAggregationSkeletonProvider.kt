/*
 * Item provider for placeholder rows that shows a fixed skeleton layout; convert leaves the
 * inflated layout as it is and reads no item data.
 */
package com.alvito.maxstore.mod.category.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.R
import com.alvito.maxstore.mod.category.bean.ShoppingGuideGoodsListByCategoryData

class VirtualAggregationSkeletonProvider :
    BaseItemProvider<ShoppingGuideGoodsListByCategoryData>() {
    override val itemViewType: Int
        get() = VirtualAggregationMultiAdapter.MULTI_TYPE_SKELETON

    override val layoutId: Int
        get() = R.layout.cms_component_health_food_skeleton

    override fun convert(
        holder: BaseViewHolder,
        shoppingGuideGoodsListByCategoryData: ShoppingGuideGoodsListByCategoryData
    ) {
    }
}
