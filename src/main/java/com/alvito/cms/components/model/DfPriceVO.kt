/*
 * Carries several optional price figures for display; every field defaults to null and cannot
 * change after construction.
 */
package com.alvito.cms.components.model

data class DfPriceVO(
    //黑色价格
    val blackPrice: Double? = null,
    //红色价格
    val redPrice: Double? = null,
    //紫色价格
    val purplePrice: Double? = null,
    //下划线价格
    val underlinePrice: Double? = null,
    //省多少钱
    val saveMoney: Double? = null,
)
