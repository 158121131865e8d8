/*
 * Supplies BaseLoadMoreView with the footer layout and with the four views it shows or hides as
 * the load-more state changes.
 */
package com.alvito.cms.components.widgets

import android.view.View
import android.view.ViewGroup
import com.alvito.cms.components.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The footer of the CMS goods lists that load more pages: maps the load-more states onto the views
 * of cms_component_load_more_view (loading animation, complete, end, fail).
 */
class CmsComponentLoadMoreView : BaseLoadMoreView() {
    /**
     * This layout has to contain all four IDs below, because each getter fetches its view from the
     * holder by that ID.
     */
    override fun getRootView(parent: ViewGroup): View =
        parent.getItemView(R.layout.cms_component_load_more_view)

    /**
     * Shown while the next page is loading.
     */
    override fun getLoadingView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_end_view)

    /**
     * Shown after a failed load; the base view handles retrying from this state.
     */
    override fun getLoadFailView(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_fail_view)
}
