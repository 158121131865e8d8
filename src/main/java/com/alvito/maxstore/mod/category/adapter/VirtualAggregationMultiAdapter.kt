/*
 * Multi-type list adapter for the goods list. Each item goes either to a skeleton placeholder
 * provider or to the goods provider, chosen by its isSkeleton flag. Load more uses a custom footer
 * view and starts disabled.
 */
package com.alvito.maxstore.mod.category.adapter

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.maxstore.mod.category.bean.ShoppingGuideGoodsListByCategoryData
import com.alvito.maxstore.mod.category.callback.VirtualAggregationMultiCategroyDataCallBack
import com.alvito.maxstore.mod.category.view.VirtualAggregationLoadMoreView
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher

class VirtualAggregationMultiAdapter(
    activity: FragmentActivity,
    callBack: VirtualAggregationMultiCategroyDataCallBack,
    exposureDispatcher: ExposureDispatcher? = null
) : BaseProviderMultiAdapter<ShoppingGuideGoodsListByCategoryData>(),
    LoadMoreModule {
    init {
        addItemProvider(VirtualAggregationSkeletonProvider())
        // The goods provider gets the DFFLW source name and false, and shares the activity,
        // callback and optional exposure dispatcher passed to this adapter.
        addItemProvider(VirtualAggregationGoodsProvider(AppSourceEnum.DFFLW.name, false, activity, callBack, exposureDispatcher))
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        val baseLoadMoreModule = BaseLoadMoreModule(this)
        baseLoadMoreModule.loadMoreView = VirtualAggregationLoadMoreView()
        // Load more starts switched off, so it has to be enabled elsewhere before the footer can
        // trigger loading.
        baseLoadMoreModule.isEnableLoadMore = false
        return baseLoadMoreModule
    }

    override fun getItemType(data: List<ShoppingGuideGoodsListByCategoryData>, position: Int): Int {
        // The returned type has to match a registered provider's itemViewType; the skeleton
        // provider reports MULTI_TYPE_SKELETON.
        return if (data[position].isSkeleton) {
            MULTI_TYPE_SKELETON
        } else {
            MULTI_TYPE_GOODS
        }
    }

    companion object {
        /**
         * These are mutable vars read by getItemType and by the skeleton provider, so changing one
         * changes how items are routed.
         */
        @JvmField
        var MULTI_TYPE_GOODS = 1
        @JvmField
        var MULTI_TYPE_SKELETON = 100
    }
}
