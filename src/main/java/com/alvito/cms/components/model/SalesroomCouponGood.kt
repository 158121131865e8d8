/*
 * Immutable value holding one coupon good's ids, type codes, prices, image, page links, price and
 * discount details, and presale flag.
 */
package com.alvito.cms.components.model

/**
 * Every property defaults to null, so any subset may be given; toHealthFoodGood reads the ids,
 * names and discount list.
 */
data class SalesroomCouponGood(
    val id: Long? = null,
    val goodsId: Long? = null,
    val goodsType: Int? = null,
    val categoryId: Long? = null,
    val name: String? = null,
    val type: Int? = null,
    val title: String? = null,
    val channel: Int? = null,
    val marketPrice: Double? = null,
    val faceValue: Double? = null,
    val sellingPrice: Double? = null,
    val image: String? = null,
    val merchantId: Int? = null,
    val brandId: Int? = null,
    val h5Url: String? = null,
    val pcUrl: String? = null,
    val dfPriceVo: DfPriceVO? = null,
    val discountDetails: List<DiscountDetailBean>? = null,
    val presale: Boolean? = null,
)
