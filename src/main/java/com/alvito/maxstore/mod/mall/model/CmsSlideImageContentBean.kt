/*
 * Carries a slide-image banner's height, mode and items, each nullable and null by default.
 */
package com.alvito.maxstore.mod.mall.model

import com.alvito.cms.components.model.CmsComponentSlideImageItem

data class CmsSlideImageContentBean(
    val bannerHeight: String? = null,
    val list: ArrayList<CmsComponentSlideImageItem>? = null,
    val sliderMode: String? = null
)
