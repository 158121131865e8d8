/*
 * Groups coupon goods under one required brand and merchant id; the goods list may be null.
 */
package com.alvito.cms.components.model

data class SalesroomCouponStoreItem(
    val brandId: Int,
    val merchantId: Int,
    val goods: List<SalesroomCouponGood>? = null
)
