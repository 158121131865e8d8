/*
 * Lists the inputs a slice screen sends: refresh and load-more requests keyed by tab, layout and
 * page code, and a promotion-tag query over goods.
 */
package com.alvito.maxstore.mod.ucenter.effect

import com.alvito.cms.components.model.GoodsElement

sealed class UCenterIndexSliceEvent {

    /**
     * layoutId and pageCode are nullable, so handlers must accept either being absent.
     */
    data class OnRefresh(val tabIndex: Long, val layoutId: String?, val pageCode: String?) : UCenterIndexSliceEvent() // 下拉刷新
    data class OnLoadMore(val tabIndex: Long, val layoutId: String?, val pageCode: String?) : UCenterIndexSliceEvent() // 上拉加载

    /**
     * Carries the same goods list and refresh flag as the matching goods effects.
     */
    data class QueryGwTradePromotionTagsV2(val result: List<GoodsElement>, val refresh: Boolean) : UCenterIndexSliceEvent() // 查询营销标签v2
}
