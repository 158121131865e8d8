/*
 * Describes a floating window's image, size, title and link; width and height default to zero, the
 * rest to null.
 */
package com.alvito.maxstore.mod.mall.model

data class CmsFloatWindowContentBean(
    val height: Int = 0,
    val imgUrl: String? = null,
    val linkUrl: String? = null,
    val title: String? = null,
    val width: Int = 0,
    val linkType: String? = null,
    var linkObject: Any? = null,
    val realLinkType: String? = null
)
