/*
 * Holds one listed goods entry's display data; every field is nullable and defaults to null.
 */
package com.alvito.cms.components.model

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
