package com.alvito.cms.components.model

//首页页顶部tab
data class CmsComponentMultiTabsItem(
    val title: String? = null,
    val titleEn: String? = null,
    val titleColor: String? = null,
    val activeTitleColor: String? = null,
    val headImgUrl: String? = null,
    val contentColor: String? = null,
    val searchType: Int,
    val tagUrl: String? = null,
    val imgMode: String? = null,
    val alienIconUrl: String? = null,
    val acitiveAlienIconUrl: String? = null,
    val tabPageCode: String? = null,
    val linkUrl: String? = null,
    val key: Any? = null
)
