package com.alvito.cms.components.model

//大Item内容
data class CmsComponentNavGridContentBean(
        val item: CmsComponentNavGridContentItem? = null
)
