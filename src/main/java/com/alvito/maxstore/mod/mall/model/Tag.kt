/*
 * Holds one promotion tag's display styling and sale figures as a data class, so equality and copy
 * cover every field.
 */
package com.alvito.maxstore.mod.mall.model

/**
 * Every field defaults to null except mktFrontType, which starts at 0. Only mktFrontType, tagColor
 * and tagName are var, so only they can change after construction.
 */
data class Tag(
    val backgroundColor: String? = null,
    val discount: String? = null,
    val discountTagShow: Long? = null,
    val endTime: String? = null,
    val fontColor: String? = null,
    val mktCode: String? = null,
    var mktFrontType: Int? = 0,
    val mktIcon: String? = null,
    val mktTagShow: Long? = null,
    val mktText: String? = null,
    val overLimitNum: Long? = null,
    val overLimitType: Long? = null,
    val preheatEndTime: String? = null,
    val preheatStartTime: String? = null,
    val promPrice: String? = null,
    val remainStock: Long? = null,
    val rulesDtos: List<RulesDtos>? = null,
    val saleNum: Long? = null,
    val saledRatio: String? = null,
    val startTime: String? = null,
    val totalLimit: Long? = null,
    val type: String? = null,
    var tagColor: String? = null,
    var tagName: String? = null
)
