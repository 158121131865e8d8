package com.alvito.maxstore.mod.mall.newmodel

// CMS优惠券
data class NewCmsCouponsContentConfig (
    val coupons: Any? = null,
    val lineStyle: String? = null,
    val linkUrl: String? = null,
    val list: ArrayList<NewCmsCouponsContent>? = null,
    val subTitle: String? = null,
    val subTitleEn: String? = null,
    val title: String? = null,
    val titleEn: String? = null,
    var showCountdown: Boolean? = false,
    val showTypeBadge: Boolean? = false
)
