/*
 * Supplies the skeleton placeholder row: it registers a static layout under
 * SliceGoodsMultiAdapter's skeleton type and binds no item data.
 */
package com.alvito.maxstore.mod.mall.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.model.GoodsElement

class HealthFoodSkeletonProvider: BaseItemProvider<GoodsElement>() {
    override val itemViewType: Int get() {
        //子类必须要实现返回的条目类型（common_service.Type）

        return SliceGoodsMultiAdapter.MULTI_TYPE_SKELETON
    }

    override val layoutId: Int get() {
        //子类必须要实现子条目布局文件
        return R.layout.layout_health_food_skeleton
    }

    /**
     * Left empty because the skeleton layout shows nothing taken from the element.
     */
    override fun convert(holder: BaseViewHolder, goodsElement: GoodsElement) {

    }
}
