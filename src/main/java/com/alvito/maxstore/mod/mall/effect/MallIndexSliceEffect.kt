/*
 * Closed set of outcomes for a goods slice, so a when over it can list every case without an else;
 * only two cases carry goods lists.
 */
package com.alvito.maxstore.mod.mall.effect

import com.alvito.cms.components.model.GoodsElement

sealed class MallIndexSliceEffect {
    /**
     * Carries refresh and hasMore together, so one value delivers goods and paging status.
     */
    data class ReplayGoods(val result: List<GoodsElement>, val refresh: Boolean, val hasMore: Boolean) :
        MallIndexSliceEffect()

    data class UpdateGoodsPromotionTags(val result: List<GoodsElement>, val refresh: Boolean) :
        MallIndexSliceEffect()

    object ShowFailed : MallIndexSliceEffect()
    object HideLoading : MallIndexSliceEffect()
    object ShowEmpty : MallIndexSliceEffect()
    object ShowNoMoreData : MallIndexSliceEffect()
    data class ShowToast(val message: String) : MallIndexSliceEffect()
    data class HideLoadingToast(val message: String) : MallIndexSliceEffect()
}
