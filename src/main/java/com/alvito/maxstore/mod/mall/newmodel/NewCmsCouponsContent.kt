package com.alvito.maxstore.mod.mall.newmodel

/**
 * 优惠券内容
 */
data class NewCmsCouponsContent(
    val couponDiscountValue: String? = null,//折扣数
    val couponEnoughValue: String? = null,//满多少元减多少元的优惠券
    val couponName: String? = null, //优惠券说明名字
    val couponType: String? = null,//满减优惠券:MJ,折扣优惠券:DK(1~9折,没满减优惠券,只有1折,2折)
    val couponTypeText: String? = null,// 折扣:5折	，满减：满1200减200
    val mktId: Int = 0,
    val name: String? = null//优惠券名字
)
