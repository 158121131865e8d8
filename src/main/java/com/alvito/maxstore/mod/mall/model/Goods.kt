/*
 * Describes one goods item: ids, category, channel, name, picture, prices, promotion tag, specs
 * and tags.
 */
package com.alvito.maxstore.mod.mall.model

/**
 * Every field defaults to null except isMore and isPreSell, which default to false, so Goods()
 * builds with no arguments.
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
    val promotionTag: GoodsSliderPromotionTag? = null,
    val specList: List<Spec>? = null,
    val tagObjects: List<TagObject>? = null
)
