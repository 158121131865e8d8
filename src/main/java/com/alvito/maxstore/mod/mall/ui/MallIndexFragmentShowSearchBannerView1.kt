/*
 * A banner adapter that inflates mall_search_banner_item for every page. It builds each
 * SearchBannerViewHolder with the stored context, and that holder binds the search word together
 * with its position and page size.
 */
package com.alvito.maxstore.mod.mall.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.bean.SearchWordListBean
import com.alvito.maxstore.mod.mall.ui.MallIndexFragment.SearchBannerViewHolder
import com.zhpan.bannerview.BaseBannerAdapter

class MallIndexFragmentShowSearchBannerView1(private val context: Context) : BaseBannerAdapter<SearchWordListBean, SearchBannerViewHolder>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.mall_search_banner_item
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View?, viewType: Int): SearchBannerViewHolder {
        // Both itemView here and the holder in onBind must be non-null, or !! throws.
        return SearchBannerViewHolder(itemView!!, context)
    }

    override fun onBind(holder: SearchBannerViewHolder?, data: SearchWordListBean?, position: Int, pageSize: Int) {
        holder!!.bindData(data, position, pageSize)
    }
}
