/*
 * Feeds search-word items into a banner view. Every page inflates one fixed item layout, and its
 * holder, built with the adapter's Context, draws a single SearchWordListBean at a given position
 * out of pageSize pages.
 */
package com.alvito.maxstore.mod.category.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.bean.SearchWordListBean
import com.zhpan.bannerview.BaseBannerAdapter

class SearchBannerAdapter(
    private val context: Context
) : BaseBannerAdapter<SearchWordListBean, VirtualAggregationClassificationFragment.SearchBannerViewHolder>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.virtual_aggregation_search_banner_item
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View?,
        viewType: Int
    ): VirtualAggregationClassificationFragment.SearchBannerViewHolder {
        // A null itemView throws NullPointerException at the !! rather than producing a holder.
        return VirtualAggregationClassificationFragment.SearchBannerViewHolder(itemView!!, context)
    }

    override fun onBind(
        holder: VirtualAggregationClassificationFragment.SearchBannerViewHolder?,
        data: SearchWordListBean?,
        position: Int,
        pageSize: Int
    ) {
        // Only the holder is asserted non-null. A null data item is passed on to bindData
        // unchanged, together with position and pageSize.
        holder!!.bindData(data, position, pageSize)
    }
}
