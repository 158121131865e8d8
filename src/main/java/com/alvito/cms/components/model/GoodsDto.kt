/*
 * Groups a goodsList under a titled block with link fields. priceShow defaults to false and every
 * other property defaults to null.
 */
package com.alvito.cms.components.model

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
    val bgImageUrl: String? = null,
    val realLinkType: String? = null,
)
