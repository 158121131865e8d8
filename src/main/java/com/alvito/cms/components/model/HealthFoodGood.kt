/*
 * Holds one goods entry plus its discount name and details; every field defaults to null, so
 * callers may omit any of them.
 */
package com.alvito.cms.components.model

import java.util.ArrayList

data class HealthFoodGood(
    val categoryId: String? = null,
    val channel: String? = null,
    val goodsId: String? = null,
    val goodsType: Int? = null,
    val id: String? = null,
    val name: String? = null,
    val discountName: String? = null,
    val discountDetails: ArrayList<DiscountDetailBean>? = null
)
