/*
 * Closed set of requests sent to the mall logic: refresh, load the next page, fetch goods for a
 * tab and layout, and query promotion tags for a goods list.
 */
package com.alvito.maxstore.mod.mall.effect

import com.alvito.cms.components.model.GoodsElement

sealed class MallHealthFoodEvent {

    // 下拉刷新
    data class OnRefresh(
        val tabIndex: Long,
        val layoutId: String?,
        val latitude: String?,
        val longitude: String?,
        val hasWaitLocation: Boolean = false,
        val hasGetCityCenterPoint: Boolean = false,
        val channelId: Int?
    ) : MallHealthFoodEvent()

    // 上拉加载
    data class OnLoadMore(
        val tabIndex: Long,
        val layoutId: String?,
        val latitude: String?,
        val longitude: String?,
        val channelId: Int?
    ) : MallHealthFoodEvent()

    /**
     * Unlike the refresh and load-more events, this one carries only the tab index and layout id,
     * with no location or channel.
     */
    data class FetchGoods(val tabIndex: Long, val layoutId: String?) :
        MallHealthFoodEvent()

    // 查询商品促销标签
    data class QueryGwTradePromotionTagsV2(val result: List<GoodsElement>, val refresh: Boolean) :
        MallHealthFoodEvent()
}
