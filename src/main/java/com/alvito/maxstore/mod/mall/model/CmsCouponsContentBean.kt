/*
 * Groups a titled list of coupon entries with link settings; every property is a mutable var
 * defaulting to null.
 */
package com.alvito.maxstore.mod.mall.model

import java.util.ArrayList

data class CmsCouponsContentBean(
    var title: String? = null,
    var subTitle: String? = null,
    var linkUrl: String? = null,
    var lineStyle: String? = null,
    var coupons: ArrayList<CmsCouponBean>? = null,
    var linkType: Int? = null,
    var linkObject: Any? = null
)
