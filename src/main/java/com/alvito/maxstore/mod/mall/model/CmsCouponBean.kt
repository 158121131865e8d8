/*
 * Holds one coupon's data in nullable fields that all default to null; only receiveStatus can
 * change after construction.
 */
package com.alvito.maxstore.mod.mall.model

data class CmsCouponBean(
    val mktId: Int? = null,
    val couponType: String? = null,
    val couponName: String? = null,
    val couponDiscountValue: String? = null,
    val couponEnoughValue: String? = null,
    val couponTypeText: String? = null,
    var receiveStatus: String? = null,
    val receiveStatusText: String? = null,
    val pageHref: String? = null
)
