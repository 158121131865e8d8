/*
 * Closed set of outcomes a screen can be told to show: failure, empty and no-more-data states,
 * toasts, and goods lists marked as either a refresh or an appended page.
 */
package com.alvito.maxstore.mod.mall.effect

import com.alvito.cms.components.model.GoodsElement

/**
 * Because the class is sealed, a when over it can be exhaustive; the objects carry no data.
 */
sealed class MallHealthFoodEffect {

    // 显示请求失败
    object ShowFailed : MallHealthFoodEffect()

    // 隐藏 loading
    object HideLoading : MallHealthFoodEffect()

    // 显示空页面
    object ShowEmpty : MallHealthFoodEffect()

    // 显示没有更多数据
    object ShowNoMoreData : MallHealthFoodEffect()

    // 隐藏 loading 并弹出 toast
    data class HideLoadingToast(val message: String) : MallHealthFoodEffect()

    // 弹出 toast
    data class ShowToast(val message: String) : MallHealthFoodEffect()

    // 回放出商品数据
    data class ReplayGoods(val result: List<GoodsElement>, val refresh: Boolean, val hasMore: Boolean) :
        MallHealthFoodEffect()

    // 更新商品促销标签
    data class UpdateGoodsPromotionTags(val result: List<GoodsElement>, val refresh: Boolean) :
        MallHealthFoodEffect()

}
