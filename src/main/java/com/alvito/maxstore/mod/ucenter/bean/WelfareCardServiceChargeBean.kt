package com.alvito.maxstore.mod.ucenter.bean

/**
 * 费用Bean
 */
class WelfareCardServiceChargeBean {
    // 渠道名称
    var channelName: String? = null

    // 渠道手续费描述信息
    var feeDesc: String? = null
}
