/*
 * Converts a coupon good into a HealthFoodGood with string ids.
 */
package com.alvito.cms.components.model

/**
 * Null ids stay null, a missing name falls back to title, and discountDetails is copied into a new
 * ArrayList.
 */
internal fun SalesroomCouponGood.toHealthFoodGood() = HealthFoodGood(
    categoryId = categoryId?.toString(),
    channel = channel?.toString(),
    goodsId = goodsId?.toString(),
    goodsType = goodsType,
    id = id?.toString(),
    name = name ?: title,
    null,
    discountDetails = discountDetails?.let { ArrayList(it) },
)
