package com.alvito.cms.components.model

// 营销组件 获取 商品列表
data class MarketListAndGoods(
    val id: Int,
    val name : String,
    val preheatStartTime: String,
    val preheatEndTime: String,
    val startTime: String,
    val endTime: String,
    val followStock: String,
    val frontType: String,
    val lockStock: String,
    val type: String,
    val status: String,
    val goodsList: List<CmsGoodsList>? = null
)
