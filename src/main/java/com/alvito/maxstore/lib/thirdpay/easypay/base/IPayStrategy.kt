package com.alvito.maxstore.lib.thirdpay.easypay.base

import android.app.Activity

import com.alvito.maxstore.lib.thirdpay.easypay.callback.IPayCallback

/**
 * 支付策略接口
 */
interface IPayStrategy<T : IPayInfo> {
    /**
     * 支付方法
     */
    fun pay(activity: Activity?, payInfo: T?, payCallback: IPayCallback?)
}
