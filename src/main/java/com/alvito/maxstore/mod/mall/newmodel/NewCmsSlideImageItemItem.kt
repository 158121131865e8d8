/*
 * Pairs an optional NewCmsSlideImageItemConfig with an optional type string.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsSlideImageItemItem(
    val config: NewCmsSlideImageItemConfig? = null,
    val type: String? = null
)
