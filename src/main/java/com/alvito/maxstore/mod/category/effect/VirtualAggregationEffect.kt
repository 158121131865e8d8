/*
 * Defines every outcome the virtual aggregation screen can receive: a goods list reply and a
 * promotion tags update, each carrying a refresh flag and a list, plus objects for empty, failed,
 * no more data and hide loading.
 */
package com.alvito.maxstore.mod.category.effect

import com.alvito.maxstore.mod.category.bean.ShoppingGuideGoodsListByCategoryData

import java.util.ArrayList

sealed class VirtualAggregationEffect {

    // 接口返回
    data class ReplyShoppingGuideGoodsListByCategory(
        val isRefresh: Boolean,
        val shoppingGuideGoodsList: ArrayList<ShoppingGuideGoodsListByCategoryData>
    ) : VirtualAggregationEffect()

    /**
     * Same fields as the list reply but a separate type, so a when over this sealed class can
     * handle the two cases apart.
     */
    data class UpdateGoodsPromotionTags(
        val isRefresh: Boolean,
        val result: ArrayList<ShoppingGuideGoodsListByCategoryData>
    ) : VirtualAggregationEffect()

    // 展示空页面
    object ShowEmpty : VirtualAggregationEffect()

    // 展示异常页面
    object ShowFailed : VirtualAggregationEffect()

    // 展示无更多
    object ShoNoMoreData : VirtualAggregationEffect()

    // 隐藏loading
    object HideLoading : VirtualAggregationEffect()
}
