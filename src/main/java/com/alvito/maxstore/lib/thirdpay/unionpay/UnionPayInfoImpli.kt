/*
 * UnionPay payment data; UnionPay.pay rejects it when tn is null or empty.
 */
package com.alvito.maxstore.lib.thirdpay.unionpay

import com.alvito.maxstore.lib.thirdpay.easypay.base.IPayInfo

/**
 * 银联支付数据类
 */
class UnionPayInfoImpli : IPayInfo {
    var tn: String? = null
    var serverMode: String = "00"  // "00": 生产环境模式, "01": 测试环境(demo)模式
}
