package com.alvito.cms.components.model

/**
 * 品牌推荐
 * */
data class CmsComponentBrandSuggestContentBean(
    val displayStyle: Int? = null,
    val frontManageBrands: ArrayList<FrontManageBrand>? = null,
    val frontTitle: String? = null,
    val frontMoreTitle: String? = null,
    val linkType: String? = null,
    val linkUrl: String? = null,
    val realLinkType: String? = null,
    val top: Boolean? = false // 是否置顶
)
