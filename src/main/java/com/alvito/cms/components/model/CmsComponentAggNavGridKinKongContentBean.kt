package com.alvito.cms.components.model

/**
 * 汇聚导航宫格组件数据
 * */
data class CmsComponentAggNavGridKinKongContentBean(
    var tabColor: String? = null,
    var tabActiveColor: String? = null,
    var categories: ArrayList<CmsAggNavGridKKCategory>,
)
