/*
 * Holds the marketing tag data for one goods item. Every field is nullable and defaults to null,
 * so an instance can be built from any subset of values.
 */
package com.alvito.cms.components.model

/**
 * Only mktFrontType, mktText, tagColor and tagName are var. Data-class equality and hashCode
 * include them, so changing one changes both.
 */
data class GoodsTag(
    val mktCode: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val preheatStartTime: String? = null,
    val preheatEndTime: String? = null,
    val promPrice: String? = null,
    var mktFrontType: String? = null,
    val remainStock: Long? = null,
    val saledRatio: String? = null,
    val mktIcon: String? = null,
    val smallIcon: String? = null,
    var mktText: String? = null,
    val overLimitType: Long? = null,
    val overLimitNum: Long? = null,
    val type: String? = null,
    val rulesDtos: List<RulesDtos>? = null,
    val discount: String? = null,
    val discountTagShow: Long? = null,
    val mktTagShow: Long? = null,
    val totalLimit: Long? = null,
    val saleNum: Long? = null,
    val backgroundColor: String? = null,
    val fontColor: String? = null,
    var tagColor: String? = null,
    var tagName: String? = null,
)
