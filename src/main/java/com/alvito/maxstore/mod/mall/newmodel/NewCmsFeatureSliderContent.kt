package com.alvito.maxstore.mod.mall.newmodel

/**
 * 轮播
 */
data class NewCmsFeatureSliderContent (
    val title: String? = null,
    val bgColor: String? = null,
    val imgUrl: String? = null,
    val linkUrl: String? = null,
    val linkType: Int? = null,
    var linkObject: Any? = null
)
