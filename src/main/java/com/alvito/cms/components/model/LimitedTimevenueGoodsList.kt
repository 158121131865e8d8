/*
 * Carries a goods picture, price type, promotional price and Long ids, all nullable.
 */
package com.alvito.cms.components.model

data class LimitedTimevenueGoodsList(
    val picUrl: String? = null,
    val priceType: Int? = null,
    val promPrice: Double? = null,
    val categoryId: Long? = null,
    val goodsId: Long? = null,
    val goodsType: Int? = null
)
