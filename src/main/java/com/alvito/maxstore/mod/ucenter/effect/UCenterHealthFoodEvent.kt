/*
 * Describes the requests a health-food goods list sends: a refresh, a next-page load and a
 * promotion-tag query for a given goods list.
 */
package com.alvito.maxstore.mod.ucenter.effect

import com.alvito.cms.components.model.GoodsElement

sealed class UCenterHealthFoodEvent {

    /**
     * Only this event has the two flags. Both default to false, so callers that omit them get a
     * plain refresh.
     */
    data class OnRefresh(
        val tabIndex: Long,
        val layoutId: String?,
        val latitude: String?,
        val longitude: String?,
        val pageCode: String?,
        val hasWaitLocation: Boolean = false,
        val hasGetCityCenterPoint: Boolean = false
    ) : UCenterHealthFoodEvent()

    data class OnLoadMore(
        val tabIndex: Long,
        val layoutId: String?,
        val latitude: String?,
        val longitude: String?,
        val pageCode: String?
    ) : UCenterHealthFoodEvent()

    /**
     * Has the same fields as UCenterHealthFoodEffect.UpdateGoodsPromotionTags.
     */
    data class QueryGwTradePromotionTagsV2(
        val result: List<GoodsElement>,
        val refresh: Boolean
    ) : UCenterHealthFoodEvent()
}
