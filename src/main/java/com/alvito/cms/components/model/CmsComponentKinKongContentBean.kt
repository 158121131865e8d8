package com.alvito.cms.components.model

// 动效楼层Bean
data class CmsComponentKinKongContentBean (
    val list:ArrayList<CmsKKSenior>? = null,
    val row:Int? = null
)
