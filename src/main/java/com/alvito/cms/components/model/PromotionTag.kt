/*
 * Holds one goods item's promotion display data: prices, tags, stock, limits and sold-out state,
 * with numbers mostly kept as strings.
 */
package com.alvito.cms.components.model

/**
 * mktText is the only field that can be changed after construction.
 */
data class PromotionTag(
    val categoryId: Long,
    val goodsId: Long,
    val promPrice: String,
    val salePrice: String,
    val tags: List<TagItemBean>,
    val bizStock: String,
    val discount: String? = null,
    val discountPrice: String? = null,
    val discountTagShow: Int? = 0,
    val mktTagShow: String,
    val totalLimit: String,   //限购数量
    val saleNum: String,   //加购数量
    val outOfStock: Boolean = false,   //是否售罄
    val dfPriceVo: DfPriceVO? = null,  // 价格特殊展示
    val mktIcon: String? = null,
    var mktText: String? = null

)
