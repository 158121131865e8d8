/*
 * Holds one goods specification entry; every property is nullable and defaults to null, so callers
 * may construct it with any subset supplied.
 */
package com.alvito.maxstore.mod.category.bean

data class GoodsSpecList(
    val categoryId: Long? = null,
    val goodsId: Long? = null,
    val specValue1: String? = null,
    val specValue2: Double? = null,
    val price: String? = null,
    val imgGuide: String? = null,
    val gray: Boolean? = null,
    val isMaster: Long? = null,
    val orderNum: String? = null,
    val buyLimit: Long? = null,
    val buyMin: Long? = null,
    val purchaseType: Int? = null
)
