/*
 * Describes one goods entry: its ids, name, type, picture and promotional price.
 */
package com.alvito.maxstore.mod.mall.model

/**
 * Every field is nullable and defaults to null, so an empty entry is valid.
 */
data class GoodsLists(
    val picUrl: String? = null,
    val priceType: Int? = null,
    val promPrice: Double? = null,
    val categoryId: Long? = null,
    val goodsId: Long? = null,
    val goodsType: Int? = null,
    val goodsName: String? = null,
    val goodsTypeDesc: String? = null,
)
