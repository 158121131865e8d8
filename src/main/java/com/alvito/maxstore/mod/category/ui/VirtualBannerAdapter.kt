/*
 * Feeds banner items for a virtual category page into a banner view. Each page holder gets the
 * second-level and first-level category names and the host fragment's previous-page layout type.
 */
package com.alvito.maxstore.mod.category.ui

import android.view.View
import android.view.ViewGroup
import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.bean.ShoppingGuideBannerData
import com.zhpan.bannerview.BaseBannerAdapter

class VirtualBannerAdapter(
    private val secondCategoryName: String,
    private val firstCategoryName: String,
    private val fragment: VirtualAggregationFragment,
) : BaseBannerAdapter<ShoppingGuideBannerData, VirtualAggregationFragment.BannerViewHolder?>() {
    override fun onBind(
        holder: VirtualAggregationFragment.BannerViewHolder?,
        data: ShoppingGuideBannerData?,
        position: Int,
        pageSize: Int,
    ) {
        // A null holder is skipped here rather than thrown on, but null data still reaches
        // bindData.
        holder?.bindData(data, position, pageSize)
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View?,
        viewType: Int
    ): VirtualAggregationFragment.BannerViewHolder {
        // getPrePageLayoutType is read each time a holder is created, so holders made later see
        // the fragment's value at that moment. A null itemView throws at the !!.
        return VirtualAggregationFragment.BannerViewHolder(
            itemView!!, secondCategoryName, firstCategoryName, fragment.getPrePageLayoutType()
        )
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.cms_component_virtual_thirdly_banner_item
    }
}
