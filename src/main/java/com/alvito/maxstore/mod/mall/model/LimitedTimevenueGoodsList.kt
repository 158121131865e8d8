/*
 * Immutable holder for one limited-time venue goods item; every field defaults to null.
 */
package com.alvito.maxstore.mod.mall.model

data class LimitedTimevenueGoodsList(
    val picUrl: String? = null,
    val priceType: Int? = null,
    val promPrice: Double? = null,
    val categoryId: Long? = null,
    val goodsId: Long? = null,
    val goodsType: Int? = null
)
