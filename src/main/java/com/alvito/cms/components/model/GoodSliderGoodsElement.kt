/*
 * Describes one goods item's prices, picture, specs and tags; every property has a default, so any
 * subset may be given.
 */
package com.alvito.cms.components.model

/**
 * promotionTag, isFooterView and currentPosition are var, so they can change after construction
 * and alter equals and hashCode, which cover every property.
 */
data class GoodSliderGoodsElement(
    val categoryId: Long? = null,
    val channel: Int? = null,
    val channelPy: Any? = null,
    val crossedPrice: Double? = null,
    val goodsId: Long? = null,
    val goodsType: Int? = null,
    val goodsTypeDesc: String? = null,
    val gray: Boolean? = false,
    val isMore: Boolean? = false,
    val isPreSell: Boolean = false,
    val mallSpuId: Long? = null,
    val name: String? = null,
    val picUrl: String? = null,
    val price: Double? = null,
    val promPrice: Double? = null,
    var promotionTag: GoodSliderPromotionTag? = null,
    val specList: List<GoodSliderSpec>? = null,
    val tagObjects: List<TagObject>? = null,

    var isFooterView: Boolean = false,
    var currentPosition: Int = 0
)
