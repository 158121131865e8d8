/*
 * Holds one SKU entry's sale window, stock, limits, delivery, spec and price fields as one value;
 * every field is read-only except promotionTag, which can be reassigned after construction.
 */
package com.alvito.maxstore.lib.sku.bean

/**
 * Every parameter has a default, so it can be built with no arguments; buyLimit and buyMin cannot
 * be null and default to 0.
 */
data class FindSkuListAndTagsBean(
    val advanceSale: Boolean? = false,
    val advanceTimeEnd: Long? = null,
    val advanceTimeStart: Long? = null,
    val availableStockNum: Long? = null,
    val buyLimit: Int = 0,
    val buyMin: Int = 0,
    val categoryId: Long? = null,
    val cutOffTimeStr: String? = null,
    val deliveryWay: String? = null,
    val fixedLogistics: Long? = null,
    val goodsId: Long? = null,
    val mallSpuId: Long? = null,
    val gray: Boolean? = null,
    val imgUrl: String? = null,
    val price: String? = null,
    var promotionTag: PromotionTag? = null,
    val sendGoodsTimeEnd: Long? = null,
    val sendGoodsTimeStart: Long? = null,
    val specName: String? = null,
    val specWeight: String? = null,
    val status: Long? = null
)
