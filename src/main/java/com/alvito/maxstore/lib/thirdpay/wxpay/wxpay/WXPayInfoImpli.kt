/*
 * Holds the seven signed WeChat Pay order values as nullable strings that stay null until set; the
 * class has no methods.
 */
package com.alvito.maxstore.lib.thirdpay.wxpay.wxpay

import com.alvito.maxstore.lib.thirdpay.easypay.base.IPayInfo

/**
 * A WeChat Pay order as the backend signed it (the fields of the OpenSDK's PayReq).
 */
class WXPayInfoImpli : IPayInfo {
    var appid: String? = null
    var partnerid: String? = null
    var prepayId: String? = null
    var nonceStr: String? = null
    var timestamp: String? = null
    var packageValue: String? = null
    var sign: String? = null
}
