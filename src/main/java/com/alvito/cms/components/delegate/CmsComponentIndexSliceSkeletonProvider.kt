/*
 * Supplies the placeholder row for the multi-type goods list. Items of type MULTI_TYPE_SKELETON
 * inflate the skeleton layout, and binding does nothing because the row shows no data.
 */
package com.alvito.cms.components.delegate

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.R
import com.alvito.cms.components.model.GoodsElement

class CmsComponentIndexSliceSkeletonProvider : BaseItemProvider<GoodsElement>() {
    override val itemViewType: Int
        get() = CmsComponentIndexSliceGoodsMultiAdapter.MULTI_TYPE_SKELETON

    override val layoutId: Int
        get() = R.layout.cms_component_slice_skeleton

    override fun convert(holder: BaseViewHolder, goodsElement: GoodsElement) {
    }
}
