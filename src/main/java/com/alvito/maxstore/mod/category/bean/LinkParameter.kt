/*
 * Bundles optional link parameters; ids here are Int, whereas GoodsSpecList stores categoryId and
 * goodsId as Long.
 */
package com.alvito.maxstore.mod.category.bean

data class LinkParameter(
    val acType: String? = null,
    val activityId: String? = null,
    val categoryId: Int? = null,
    val goodsId: Int? = null,
    val goodsType: Int? = null,
    val innerWord: String? = null,
    val pageCode: String? = null,
    val spuId: Int? = null
)
