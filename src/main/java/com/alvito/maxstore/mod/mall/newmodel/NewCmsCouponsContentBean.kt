/*
 * Holds one optional coupon item, which defaults to null when absent.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsCouponsContentBean (
    val item: NewCmsCouponsContentItem? = null
)
