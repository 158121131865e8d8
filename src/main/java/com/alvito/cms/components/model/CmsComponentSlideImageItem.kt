package com.alvito.cms.components.model

/**
 * 描述 轮播sliderimage
 */
data class CmsComponentSlideImageItem(

    val imgUrl: String? = null,
    val linkUrl: String? = null,
    val linkType: Int? = null,
    val linkObject: Any? = null,
    val realLinkType: String? = null,
)
