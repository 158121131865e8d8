/*
 * Holds the promotion, price, stock and tag values of one goods entry; only mktText is a var, so
 * it alone can change after construction.
 */
package com.alvito.cms.components.model

/**
 * Every parameter has a default, so callers pass any subset; unset flags become 0, "N" or false,
 * everything else null.
 */
data class GoodSliderPromotionTag(
 val bizStock: Long? = null,
 val categoryId: Long? = null,
 val discount: String? = null,
 val discountPrice: String? = null,
 val discountTagShow: Int? = 0,
 val goodsId: Long? = null,
 val groupItem: String? = "N",
 val groupItemClassStyle: String? = null,
 val groupItemPrice: Double? = null,
 val groupItemPriceLimit: Double? = null,
 val groupItemShowRmbSymbol: String? = "N",
 val mktTagShow: Long? = null,
 val promPrice: Double? = null,
 val saleNum: Long? = null,
 val salePrice: Double? = null,
 val tags: ArrayList<GoodsTag>? = null,
 val totalLimit: Long? = null,
 val outOfStock: Boolean = false,
 val dfPriceVo: DfPriceVO? = null,
 val mktIcon: String? = null,
 var mktText: String? = null
)
