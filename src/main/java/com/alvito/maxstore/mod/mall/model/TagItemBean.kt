/*
 * Holds one item tag's data as an immutable value, with equals, hashCode, toString, copy and
 * componentN functions generated from the constructor properties.
 */
package com.alvito.maxstore.mod.mall.model

/**
 * Only type, backgroundColor and fontColor have null defaults and may be omitted, so every other
 * property must be passed. rulesDtos may hold null entries. Values such as remainStock, saleNum
 * and totalLimit are kept as String rather than as numbers.
 */
data class TagItemBean(val mktCode: String,
                       val startTime:String,
                       val endTime: String,
                       val preheatStartTime: String,
                       val preheatEndTime: String,
                       val promPrice: Double,
                       val mktFrontType: Long,
                       val remainStock: String,
                       val saledRatio: String,
                       val mktIcon: String,
                       val mktText: String,
                       val overLimitType: String,
                       val overLimitNum: String,
                       val type: Int?=null,
                       val rulesDtos: List<RulesDto?>,
                       val discount: Double,
                       val discountTagShow:String,
                       val mktTagShow: String,
                       val totalLimit: String,
                       val saleNum: String,
                       val backgroundColor: String? = null,
                       val fontColor: String? = null)
