package com.alvito.maxstore.mod.mall.newmodel

/**
 * 轮播
 */
data class NewCmsFeatureSliderContentConfig (
    val height: String? = null,
    val list: ArrayList<NewCmsFeatureSliderContent>? = null
)
