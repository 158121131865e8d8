/*
 * Holds one product's fields. Every property has a default, so an instance builds from any subset
 * of them, and isMore and isPreSell fall back to false instead of null.
 */
package com.alvito.cms.components.model

/**
 * promotionTag is the one var here, so it can be reassigned after construction.
 */
data class Goods(
    val categoryId: Long? = null,
    val channel: Int? = null,
    val channelPy: String? = null,
    val crossedPrice: Double? = null,
    val goodsId: Long? = null,
    val goodsType: Int? = null,
    val goodsTypeDesc: String? = null,
    val gray: Boolean? = null,
    val isMore: Boolean = false,
    val isPreSell: Boolean = false,
    val spuId: Long? = null,
    val mallSpuId: Long? = null,
    val name: String? = null,
    val picUrl: String? = null,
    val price: Double? = null,
    val promPrice: Double? = null,
    var promotionTag: GoodsSliderPromotionTag? = null,
    val specList: List<Spec>? = null,
    val tagObjects: List<TagObject>? = null,
    val h5GoodsUrl: String? = null,
)
