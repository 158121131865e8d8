/*
 * Carries up to five optional price figures, each nullable and null by default.
 */
package com.alvito.maxstore.lib.sku.bean

data class DfPriceVO (
    val blackPrice: Double? = null,
    val redPrice: Double? = null,
    val purplePrice:Double? = null,
    val underlinePrice:Double? = null,
    val saveMoney: Double? = null
)
