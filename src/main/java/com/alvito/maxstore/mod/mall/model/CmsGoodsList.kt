/*
 * Holds one goods entry; every field has a default, so any subset may be given.
 */
package com.alvito.maxstore.mod.mall.model

/**
 * Stock and progress are strings, prices are Double; only isFooterView is var, so it can change
 * after construction.
 */
data class CmsGoodsList(
    val promPrice: Double? = null,
    val remainStock: String? = null,
    val setStock: String? = null,
    val progress: String? = null,
    val mallSpuId: Long? = null,
    val goodsId: Long? = null,
    val channel: Long? = null,
    val channelPy: String? = null,
    val categoryId: Long? = null,
    val name: String? = null,
    val picUrl: String? = null,
    val price: Double? = null,

    val isPreSell: Boolean = false,// 是否支持预售，true支持预售，false不支持预售


    val specList: List<SpecList>? = null,
    val promotionTag: PromotionTag? = null,

    val goodsType: Int? = null,
    var isFooterView: Boolean = false//是否设置为FooterView
)
