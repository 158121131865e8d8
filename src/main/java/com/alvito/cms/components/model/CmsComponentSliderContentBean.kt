package com.alvito.cms.components.model

import java.util.ArrayList

/**
 * 描述 轮播slider
 */
data class CmsComponentSliderContentBean(
    var bannerHeight: String? = null,
    var list: ArrayList<CmsComponentSlideImageItem>? = null,
    var sliderMode: String? = null
)
