/*
 * Holds one slot's image, title and link, given as type, URL or object.
 */
package com.alvito.maxstore.mod.mall.model

data class FrontOperateSeat(
    val imageUrl: String? = null,
    val linkObject: Any? = null,
    val linkType: Int? = null,
    val linkUrl: String? = null,
    val title: String? = null
)
