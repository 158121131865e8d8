/*
 * Holds one goods entry's price, stock, channel, spec and promotion data; every field has a
 * default, so an entry can be built empty.
 */
package com.alvito.cms.components.model

/**
 * Equality and hash cover every field, including the mutable promotionTag and isFooterView.
 */
data class CmsGoodsList(
    val promPrice: Double? = null,
    val remainStock: String? = null,
    val setStock: String? = null,
    val progress: String? = null,
    val mallSpuId: Long? = null,
    val goodsId: Long? = null,
    val skuCode: String? = null,
    val channel: Long? = null,
    val channelName: String? = null,
    val channelPy: String? = null,
    val categoryId: Long? = null,
    val name: String? = null,
    val picUrl: String? = null,
    val price: Double? = null,
    val isPreSell: Boolean = false,
    val specList: List<SpecList>? = null,
    var promotionTag: PromotionTag? = null,
    val goodsType: Int? = null,
    // true 表示该项是列表的页脚
    var isFooterView: Boolean = false,
)
