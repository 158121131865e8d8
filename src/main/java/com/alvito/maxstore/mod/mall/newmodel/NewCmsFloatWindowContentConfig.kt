/*
 * Float-window config values: width and height default to 0, and the image, link and title default
 * to null.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsFloatWindowContentConfig(
    val height: Int = 0,
    val imgUrl: String? = null,
    val linkUrl: String? = null,
    val title: String? = null,
    val width: Int = 0
)
