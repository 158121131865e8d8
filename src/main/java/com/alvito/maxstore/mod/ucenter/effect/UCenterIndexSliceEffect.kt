/*
 * Defines the one-off outcomes a slice screen can be told to show: loading, failure, empty or
 * end-of-list states, toasts, and goods lists with a refresh flag.
 */
package com.alvito.maxstore.mod.ucenter.effect

import com.alvito.cms.components.model.GoodsElement

sealed class UCenterIndexSliceEffect {

    /**
     * These objects hold no data, so each is one shared instance and is matched by identity.
     */
    object HideLoading : UCenterIndexSliceEffect() //隐藏loading
    object ShowFailed : UCenterIndexSliceEffect() //请求失败
    object ShowEmpty : UCenterIndexSliceEffect() //展示空数据
    object ShowNoMoreData : UCenterIndexSliceEffect() //没有更多数据了

    data class HideLoadingToast(val message: String) : UCenterIndexSliceEffect()
    data class ShowToast(val message: String) : UCenterIndexSliceEffect() // 展示toast

    /**
     * Same fields as UpdateGoodsPromotionTags; only the subclass tells the two apart when matched.
     */
    data class ReplayGoods(val result: List<GoodsElement>, val refresh: Boolean) : UCenterIndexSliceEffect()
    data class UpdateGoodsPromotionTags(val result: List<GoodsElement>, val refresh: Boolean) : UCenterIndexSliceEffect()
}
