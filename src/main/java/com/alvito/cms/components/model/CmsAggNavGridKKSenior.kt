package com.alvito.cms.components.model

/**
 * 汇聚导航kk位置宫格数据
 * */
data class CmsAggNavGridKKSenior(
    val folded: Int,
    val name: String,
    val linkUrl: String,
    var iconUrl: String? = null,
    val imgUrl: String? = null,
    val hotUrl: String,
    val extendList: ArrayList<CmsAggNavGridKKSenior>,
    val extendType: Int = 0,
    val realLinkType: String? = null,
)
