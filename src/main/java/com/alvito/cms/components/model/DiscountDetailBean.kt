/*
 * Pairs an optional discount number with its tag text, both null by default.
 */
package com.alvito.cms.components.model

data class DiscountDetailBean(
    //折扣
    val discount: Double? = null,
    //折扣标签
    val discountTag: String? = null,
)
