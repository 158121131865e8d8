/*
 * Pairs an optional coupon config with its type string, both defaulting to null.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsCouponsContentItem (
    val config: NewCmsCouponsContentConfig? = null,
    val type: String? = null
)
