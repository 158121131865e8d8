/*
 * Reports a payment's outcome: success, failure with code and message, or cancel.
 */
package com.alvito.maxstore.lib.thirdpay.easypay.callback

/**
 * 支付回调接口
 */
interface IPayCallback {
    fun success()
    fun failed(code: Int, message: String?)
    fun cancel()
}
