/*
 * Describes a section with preheat and main time windows kept as strings, plus its goods; every
 * field is required and non-null.
 */
package com.alvito.maxstore.mod.mall.model

data class MarketListAndGoods(
    val id: Int,
    val name: String,
    val preheatStartTime: String,
    val preheatEndTime: String,
    val startTime: String,
    val endTime: String,
    val followStock: String,
    val frontType: String,
    val lockStock: String,
    val type: String,
    val status: String,
    val goodsList: List<CmsGoodsList>
)
