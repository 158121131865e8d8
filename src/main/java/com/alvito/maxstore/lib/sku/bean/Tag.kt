/*
 * Holds one promotion tag's display and sale values as a data class, so equality and copy cover
 * every field listed.
 */
package com.alvito.maxstore.lib.sku.bean

/**
 * Every field is nullable and has a default, so any subset can be given. Only discountTagShow
 * defaults to 0 rather than null. Only tagColor and tagName can be reassigned after construction.
 */
data class Tag(
    val backgroundColor: String? = null,
    val discount: String? = null,
    val discountTagShow: Int? = 0,
    val endTime: String? = null,
    val fontColor: String? = null,
    val mktCode: String? = null,
    val mktFrontType: String? = null,
    val mktIcon: String? = null,
    val smallIcon: String? = null,
    val mktTagShow: Long? = null,
    val mktText: String? = null,
    val overLimitNum: Long? = null,
    val overLimitType: Long? = null,
    val preheatEndTime: String? = null,
    val preheatStartTime: String? = null,
    val promPrice: String? = null,
    val remainStock: Long? = null,
    val rulesDtos: List<RulesDto>? = null,
    val saleNum: Long? = null,
    val saledRatio: String? = null,
    val startTime: String? = null,
    val totalLimit: Long? = null,
    val type: String? = null,
    var tagColor: String? = null,
    var tagName: String? = null
)
