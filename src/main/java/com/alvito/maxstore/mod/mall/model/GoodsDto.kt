/*
 * Holds a titled group of goods, as a list of GoodsLists entries, with link and image fields.
 */
package com.alvito.maxstore.mod.mall.model

/**
 * All fields default to null except priceShow, which defaults to false.
 */
data class GoodsDto(
    val goodsList: List<GoodsLists>? = null,
    val linkObject: Any? = null,
    val linkType: Int? = null,
    val linkUrl: String? = null,
    val priceShow: Boolean = false,
    val subTitle: String? = null,
    val tagUrl: String? = null,
    val title: String? = null,
    val name: String? = null,
    val bgImageUrl: String? = null
)
