/*
 * Carries a nullable order-info string as IPayInfo payment data for Alipay.
 */
package com.alvito.maxstore.lib.thirdpay.alipay

import com.alvito.maxstore.lib.thirdpay.easypay.base.IPayInfo

class AlipayInfoImpli : IPayInfo {
    var orderInfo: String? = null
}
