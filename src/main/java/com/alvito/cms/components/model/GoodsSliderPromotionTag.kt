/*
 * Carries optional price, discount, stock, sales, limit and tag values for one goods item as an
 * immutable data class.
 */
package com.alvito.cms.components.model

import java.util.ArrayList

/**
 * Only discountTagShow, groupItem and groupItemShowRmbSymbol start non-null, as 0, "N" and "N";
 * every other field defaults to null.
 */
data class GoodsSliderPromotionTag(
    val bizStock: Long? = null,
    val categoryId: Long? = null,
    val discount: String? = null,
    val discountPrice: String? = null,
    val discountTagShow: Int? = 0,
    val goodsId: Long? = null,
    val mktTagShow: Long? = null,
    val promPrice: Double? = null,
    val saleNum: Long? = null,
    val salePrice: Double? = null,
    val tags: ArrayList<Tag>? = null,
    val totalLimit: Long? = null,
    val groupItem: String? = "N",
    val groupItemShowRmbSymbol: String? = "N",
    val groupItemClassStyle: String? = null,
    val groupItemPriceLimit: Double? = null,
    val groupItemPrice: Double? = null,
)
