/*
 * Holds user-center page data: counts paired with link URLs for cards, coupons and each order
 * state, plus banners and show flags. It carries values only, with no behaviour.
 */
package com.alvito.maxstore.mod.ucenter.bean

/**
 * Every field is nullable and defaults to null, except the two show flags, which default to 0.
 */
data class UCenterPageInfoBean(
    val cardNum: Long? = null,
    val cardUrl: String? = null,
    val couponNum: Long? = null,
    val couponUrl: String? = null,
    val toBePaidOrderUrl: String? = null,
    val toBePaidOrderNum: Long? = null,
    val toBeReceivedOrderUrl: String? = null,
    val toBeReceivedOrderNum: Long? = null,
    val toBeUsedOrderUrl: String? = null,
    val afterSaleOrderUrl :String? = null,
    val afterSaleNum :Long? = null,
    val evaluationUrl :String? = null,
    val toEvaluation :Long? = null,
    val allOrderUrl :String? = null,
    val healthOrderUrl :String? = null   ,
    val insuranceOrderUrl :String? = null   ,
    val healthRightsUrl :String? = null   ,
    val addressUrl :String? = null   ,
    val isShowHealthOrder :Int? = 0   ,
    val isShowInsuranceOrder :Int? = 0   ,
    val banner : ArrayList<UCenterBannerBean>? = null,
    val oneCodeRedemptionUrl :String? = null
)
