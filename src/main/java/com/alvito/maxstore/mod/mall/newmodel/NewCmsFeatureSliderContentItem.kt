package com.alvito.maxstore.mod.mall.newmodel

import com.alvito.maxstore.mod.mall.model.CmsFeatureSliderContentBean

/**
 * 轮播
 */
data class NewCmsFeatureSliderContentItem (
    val config: CmsFeatureSliderContentBean? = null,
    val type: String? = null
)
