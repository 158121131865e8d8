/*
 * Implements the UnionPay strategy: it checks the activity, the payment info and the transaction
 * number, then hands the transaction number and server mode to UnionPayActivity, which runs the
 * wallet payment and reports through the callback. Bad input is reported at once as failed(-1,
 * ...) and nothing is launched.
 */
package com.alvito.maxstore.lib.thirdpay.unionpay

import android.app.Activity

import com.alvito.maxstore.lib.thirdpay.easypay.base.IPayStrategy
import com.alvito.maxstore.lib.thirdpay.easypay.callback.IPayCallback
import com.alvito.maxstore.lib.thirdpay.unionpay.activity.UnionPayActivity

/**
 * 银联支付
 */
class UnionPay : IPayStrategy<UnionPayInfoImpli> {

    override fun pay(
        activity: Activity?,
        payInfo: UnionPayInfoImpli?,
        payCallback: IPayCallback?
    ) {
        if (activity == null || payInfo == null) {
            payCallback?.failed(-1, "Activity or payInfo is null")
            return
        }

        val tn = payInfo.tn
        val serverMode = payInfo.serverMode
        
        if (tn.isNullOrEmpty()) {
            payCallback?.failed(-1, "Transaction number (tn) is empty")
            return
        }

        // 启动银联支付Activity
        UnionPayActivity.startUnionPay(activity, tn, serverMode, payCallback)
    }
}
