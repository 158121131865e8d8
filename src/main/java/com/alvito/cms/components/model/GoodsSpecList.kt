/*
 * Holds a goods id with its buy limit and buy minimum, all required and non-null.
 */
package com.alvito.cms.components.model

data class GoodsSpecList(
    val goodsId: Long ,
    val buyLimit: Long,
    val buyMin: Long
)
