/*
 * Supplies the row for the empty view type of the health-food list. It shows the empty layout and
 * binds nothing from the item.
 */
package com.alvito.cms.components.delegate

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.R
import com.alvito.cms.components.model.GoodsElement

class CmsComponentHealthFoodEmptyProvider  : BaseItemProvider<GoodsElement>() {
    override val itemViewType: Int
        get() = CmsComponentHealthFoodMultiAdapter.MULTI_TYPE_EMPTY

    override val layoutId: Int
        get() = R.layout.cms_component_health_food_empty_adapter

    override fun convert(helper: BaseViewHolder, item: GoodsElement) {

    }


}
