/*
 * Closed set of requests for a goods slice; three carry tabIndex and a nullable layoutId, while
 * QueryGwTradePromotionTagsV2 carries a goods list and refresh flag.
 */
package com.alvito.maxstore.mod.mall.effect

import com.alvito.cms.components.model.GoodsElement

sealed class MallIndexSliceEvent {
    data class FetchGoods(val tabIndex: Long, val layoutId: String?) : MallIndexSliceEvent()
    data class QueryGwTradePromotionTagsV2(val result: List<GoodsElement>, val refresh: Boolean) : MallIndexSliceEvent()
    data class OnRefresh(val tabIndex: Long, val layoutId: String?) : MallIndexSliceEvent()
    data class OnLoadMore(val tabIndex: Long, val layoutId: String?) : MallIndexSliceEvent()
}
