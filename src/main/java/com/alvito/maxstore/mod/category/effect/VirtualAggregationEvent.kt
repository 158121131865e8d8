/*
 * Lists the requests the screen can send: fetch goods, query promotion tags for a list, and update
 * single state fields.
 */
package com.alvito.maxstore.mod.category.effect

import com.alvito.maxstore.mod.category.bean.ShoppingGuideGoodsListByCategoryData

import java.util.ArrayList

sealed class VirtualAggregationEvent {

    // 接口请求
    object GetShoppingGuideGoodsListByCategory : VirtualAggregationEvent()

    /**
     * result is nullable, so handlers must cope with no list.
     */
    data class QueryGwTradePromotionTagsV2(
        val isRefresh: Boolean,
        val result: ArrayList<ShoppingGuideGoodsListByCategoryData>?
    ) : VirtualAggregationEvent()

    /**
     * Defaults to null, so it can be built with no argument to clear the id.
     */
    data class UpdateSecondCategoryIdState(
        val secondCategoryId: String? = null
    ) : VirtualAggregationEvent()

    data class UpdateThirdCategoryIdState(
        val thirdCategoryId: String? = null
    ) : VirtualAggregationEvent()

    data class UpdateLastGoodsIndexState(
        val lastGoodsIndex: String? = null
    ) : VirtualAggregationEvent()

    /**
     * Carries no value, so the handler must work out the next page index itself.
     */
    object UpdatePageIndexState : VirtualAggregationEvent()

    data class UpdateIsRefreshState(
        val isRefresh: Boolean
    ) : VirtualAggregationEvent()
}
