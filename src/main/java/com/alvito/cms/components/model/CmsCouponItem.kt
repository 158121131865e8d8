package com.alvito.cms.components.model

/**
 * 优惠券模型
 */
data class CmsCouponItem(
    val mktId: Int? = null,
    /**
     * 优惠券类型
     */
    val couponType: String? = null,
    /**
     * 优惠券名称
     */
    val couponName: String? = null,
    /**
     * 优惠券面值（满减券） 折扣率（折扣权益券）
     */
    val couponDiscountValue: String? = null,
    /**
     * 满减券满足使用金额
     */
    val couponEnoughValue: String? = null,
    /**
     * 券类型描述
     */
    val couponTypeText: String? = null,

    /**
     * 领取状态
     */
    var receiveStatus: String? = null,
    /**
     * 领取状态描述
     */
    val receiveStatusText: String? = null,

    /**
     * 跳转链接
     */
    val pageHref: String? = null,
    var showTypeBadge: Boolean? = false,


    val currentTime: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
)
