/*
 * Mutable holder for a coupon component's heading, link target, coupon list and countdown times.
 */
package com.alvito.cms.components.model

import java.util.ArrayList

/**
 * All fields default to null except showCountdown, which defaults to false.
 */
data class CmsComponentCouponContentBean(
    var title: String? = null,
    var subTitle: String? = null,
    var linkUrl: String? = null,
    var lineStyle: String? = null,
    var coupons: ArrayList<CmsCouponItem>? = null,
    var linkType: Int? = null,
    var linkObject: Any? = null,
    var realLinkType: String? = null,
    var showCountdown:Boolean?=false,
    var serverTime: String?=null,
    var couponFinalEndTime: String?=null,
)
