/*
 * Supplies the skeleton view type for CmsComponentHealthFoodMultiAdapter and inflates a fixed
 * placeholder layout.
 */
package com.alvito.cms.components.delegate

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.R
import com.alvito.cms.components.model.GoodsElement

class CmsComponentHealthFoodSkeletonProvider : BaseItemProvider<GoodsElement>() {

    override val itemViewType: Int
        get() = CmsComponentHealthFoodMultiAdapter.MULTI_TYPE_SKELETON

    override val layoutId: Int
        get() = R.layout.cms_component_health_food_skeleton

    /**
     * Left empty on purpose: the skeleton layout shows no GoodsElement data, so nothing is bound.
     */
    override fun convert(helper: BaseViewHolder, item: GoodsElement) {

    }
}
