package com.alvito.cms.components.model

/**
 * Holds category, goods and type identifiers, each nullable and null when left out.
 */
data class PromotionGoods(
    val categoryId: Long? = null,
    val goodsId: Long? = null,
    val goodsType: Int? = null
)
