/*
 * Holds a banner height string and an optional list of NewCmsSlideImageContent slide entries; both
 * default to null.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsSlideImageContentConfig(
    val bannerHeight: String? = null,
    val list: ArrayList<NewCmsSlideImageContent>? = null
)
