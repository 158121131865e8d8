/*
 * Lists the one-off results a health-food goods list can receive. Some carry a message, two carry
 * a goods batch with a refresh flag, and the rest carry no data.
 */
package com.alvito.maxstore.mod.ucenter.effect

import com.alvito.cms.components.model.GoodsElement

sealed class UCenterHealthFoodEffect {

    data class ShowToast(val message: String) : UCenterHealthFoodEffect()

    data class HideLoadingToast(val message: String) : UCenterHealthFoodEffect()

    /**
     * Has the same fields as UpdateGoodsPromotionTags. Being separate types lets a when handle a
     * goods reply and a tag update differently.
     */
    data class ReplayGoods(
        val result: List<GoodsElement>,
        val refresh: Boolean
    ) : UCenterHealthFoodEffect()

    data class UpdateGoodsPromotionTags(
        val result: List<GoodsElement>,
        val refresh: Boolean
    ) : UCenterHealthFoodEffect()

    /**
     * Objects carry no data, so each is one shared instance.
     */
    object ShowFailed : UCenterHealthFoodEffect()

    object HideLoading : UCenterHealthFoodEffect()

    object ShowEmpty : UCenterHealthFoodEffect()

    object ShowNoMoreData : UCenterHealthFoodEffect()
}
