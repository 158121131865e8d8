package com.alvito.maxstore.lib.thirdpay.easypay

import android.app.Activity

import com.alvito.maxstore.lib.thirdpay.easypay.base.IPayInfo
import com.alvito.maxstore.lib.thirdpay.easypay.base.IPayStrategy
import com.alvito.maxstore.lib.thirdpay.easypay.callback.IPayCallback

/**
 * 支付代理类
 */
object EasyPay {

    /**
     * 支付
     * @param payWay 支付方式
     * @param mActivity 支付Activity
     * @param payinfo 支付信息
     * @param callback 支付回调
     */
    fun<T : IPayInfo> pay(
        payWay: IPayStrategy<T>,
        mActivity: Activity?,
        payinfo: T?,
        callback: IPayCallback) {
        // Dispatch is fully delegated; null activity or info reaches the strategy, which decides
        // how to report it.
        payWay.pay(mActivity, payinfo, callback)
    }
}
