package com.alvito.maxstore.mod.ucenter.bean

/**
 * @描述: 券卡数量
 *
 */
data class UCenterCardInfoBean(
    var cardNum: Long? = null,
    var cardUrl : String? = null,
    var couponNum : Long? = null,
    var couponUrl : String? = null,
    var oneCodeRedemptionUrl : String? = null
) : UCenterComponentBean()
