/*
 * Sends a WeChat payment and turns WeChat's later reply into a callback. pay() checks the
 * arguments and that WeChat is installed, registers the app id, builds a PayReq from payInfo and
 * sends it. It keeps the callback and the app id on the shared instance. WXPayActivity later reads
 * appId and calls onResp, which answers the kept callback once. There is one callback slot, so a
 * second pay before a reply replaces the first callback.
 */
package com.alvito.maxstore.lib.thirdpay.wxpay.wxpay

import android.app.Activity
import com.alvito.maxstore.lib.thirdpay.easypay.base.IPayStrategy
import com.alvito.maxstore.lib.thirdpay.easypay.callback.IPayCallback
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付: sends the order to the WeChat app through the OpenSDK; WeChat answers to
 * WXPayEntryActivity, which hands the answer back through onResp.
 */
class WXPay private constructor() : IPayStrategy<WXPayInfoImpli> {

    private var mCallback: IPayCallback? = null
    private var mApi: IWXAPI? = null

    /** The app id of the payment under way; WXPayEntryActivity needs it to read WeChat's answer. */
    var appId: String? = null
        private set

    override fun pay(activity: Activity?, payInfo: WXPayInfoImpli?, payCallback: IPayCallback?) {
        // A missing activity, payInfo or app id fails with CODE_ERROR_PARAM before any SDK call.
        if (activity == null || payInfo == null || payInfo.appid.isNullOrEmpty()) {
            payCallback?.failed(CODE_ERROR_PARAM, "Activity or payInfo is null")
            return
        }
        val api = WXAPIFactory.createWXAPI(activity.applicationContext, payInfo.appid)
        if (!api.isWXAppInstalled) {
            payCallback?.failed(CODE_UNINSTALLED, "WeChat is not installed")
            return
        }
        api.registerApp(payInfo.appid)
        val req = PayReq().apply {
            appId = payInfo.appid
            partnerId = payInfo.partnerid
            prepayId = payInfo.prepayId
            nonceStr = payInfo.nonceStr
            timeStamp = payInfo.timestamp
            packageValue = payInfo.packageValue
            sign = payInfo.sign
        }
        mApi = api
        appId = payInfo.appid
        // The callback is stored before sendReq so that it is already in place when onResp
        // arrives.
        mCallback = payCallback
        if (!api.sendReq(req)) {
            // A refused request never reaches WeChat, so the kept callback is dropped and the
            // failure is reported directly.
            mCallback = null
            payCallback?.failed(CODE_ERROR_PARAM, "WeChat did not take the payment request")
        }
    }

    /**
     * WeChat's answer (BaseResp.errCode/errStr): 0 paid, -2 cancelled, anything else failed.
     */
    fun onResp(errCode: Int, errStr: String?) {
        // When no payment is in progress, or this reply was already handled, the reply is ignored.
        val callback = mCallback ?: return
        mCallback = null
        when (errCode) {
            0 -> callback.success()
            -2 -> callback.cancel()
            else -> callback.failed(errCode, errStr)
        }
    }

    companion object {
        const val CODE_UNINSTALLED = 1
        const val CODE_ERROR_PARAM = 2

        /**
         * Created on the first read and then shared, so pay and WXPayActivity work through one
         * object and one callback slot.
         */
        var instance: WXPay? = null
            get() {
                if (field == null) field = WXPay()
                return field
            }
            private set
    }
}
