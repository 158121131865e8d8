/*
 * Supplies the footer for the com.chad.library load-more module. getRootView inflates one layout,
 * and the library then shows one of the four child views returned by the state getters, depending
 * on whether loading is in progress, complete, ended or failed.
 */
package com.alvito.maxstore.mod.category.view

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.maxstore.mod.category.R

class VirtualAggregationLoadMoreView : BaseLoadMoreView() {
    /**
     * Each getter below looks up its child inside the view inflated here, so every id they use
     * must exist in this layout.
     */
    override fun getRootView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.virtual_aggregation_load_more_view)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.virtual_load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.virtual_load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.virtual_load_more_load_end_view)
    }

    /**
     * The failure state shows the view with id virtual_scroll_up_to_see_the_next_category rather
     * than a separate fail view.
     */
    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.virtual_scroll_up_to_see_the_next_category)
    }
}
