/*
 * Bridges a JS request to an Alipay payment and reports the outcome back to the page. handle
 * checks the payload and the caller's context, checkRequest parses the JSON into
 * AliPayRequestBean, and startPay hands the order string to EasyPay with AliPay as the strategy.
 * Rejections after the first emptiness check, and each SDK outcome, are written as the "response"
 * extra tagged with the callback tag before the request is released. Each SDK outcome is also
 * recorded as an OpenTelemetry trace.
 */
package com.alvito.maxstore.lib.webview.handler

import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.thirdpay.alipay.AliPay
import com.alvito.maxstore.lib.thirdpay.alipay.AlipayInfoImpli
import com.alvito.maxstore.lib.thirdpay.easypay.EasyPay
import com.alvito.maxstore.lib.thirdpay.easypay.base.IPayStrategy
import com.alvito.maxstore.lib.thirdpay.easypay.callback.IPayCallback
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import com.alvito.maxstore.lib.webview.bean.busicess.AliPayRequestBean
import com.alvito.maxstore.mod.opentelemetry.OpentelemetryUtils

/**
 * @desc: 发起支付宝支付，处理支付宝支付逻辑回调，然后将结果传递给JS
 **/
class AliPayHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val requestData = request.getString("request")
        val callbackTag = request.getString("callbackTag")
        // An empty payload ends here, before any response is written or the request is released.
        if (TextUtils.isEmpty(requestData)) {
            return
        }
        // Only an AppCompatActivity context goes on, since startPay later casts the context to
        // Activity to launch the SDK; any other context gets a generic failure.
        if (request.context is AppCompatActivity) {
            checkRequest(request, result, requestData, callbackTag)
        } else {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callbackTag)
            )
            RouterHelper.release(request)
        }
    }

    private fun checkRequest(
        request: Request,
        result: Result,
        params: String,
        callTag: String
    ) {
        if (TextUtils.isEmpty(params)) {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callTag)
            )
            RouterHelper.release(request)
            return
        }
        // json2bean gives null when the payload cannot be mapped to AliPayRequestBean, and that is
        // answered with a generic failure.
        val aliBean = LocalJsonUtils.json2bean(params, AliPayRequestBean::class.java)
        if (aliBean == null) {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callTag)
            )
            RouterHelper.release(request)
            return
        }
        startPay(request, result, aliBean, callTag)
    }

    private fun startPay(
        request: Request,
        result: Result,
        aliBean: AliPayRequestBean,
        callTag: String
    ) {
        // Without an order string there is nothing to pay, so the call fails before the SDK is
        // touched.
        if (TextUtils.isEmpty(aliBean.orderInfo)) {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callTag)
            )
            RouterHelper.release(request)
            return
        }
        val aliPay: IPayStrategy<AlipayInfoImpli> = AliPay()
        val alipayInfoImpli: AlipayInfoImpli = AlipayInfoImpli()
        alipayInfoImpli.orderInfo = aliBean.orderInfo
        // The builder already carries the callback tag for whichever callback fires; each callback
        // only adds its own code and message.
        var jsResponseBuilder = JSResponseBuilder().setCallbackTag(callTag)
        // The result arrives later through these callbacks, and each one writes the response,
        // releases the request and then records a trace.
        EasyPay.pay(aliPay, (request.context as Activity), alipayInfoImpli, object : IPayCallback {
            override fun success() {
                jsResponseBuilder = jsResponseBuilder.setCode(JSResponseCode.SUCCESS.code)
                    .setMessage("success")
                result.putExtra(
                    "response",
                    jsResponseBuilder.buildResponse()
                )
                RouterHelper.release(request)
                // The trace tags the outcome under payActionReply; jsBridgeParams holds the
                // callback tag, not the request payload.
                OpentelemetryUtils.addCustomTraceWith(
                    "max-app-android-api",
                    "aliPay",
                    hashMapOf("payActionReply" to "success", "jsBridgeParams" to callTag)
                )
            }

            // The SDK's message is passed to JS as given and may be null.
            override fun failed(code: Int, message: String?) {
                jsResponseBuilder =
                    jsResponseBuilder.setCode(JSResponseCode.FAILED.code).setMessage(message)
                result.putExtra(
                    "response",
                    jsResponseBuilder.buildResponse()
                )
                RouterHelper.release(request)
                OpentelemetryUtils.addCustomTraceWith(
                    "max-app-android-api",
                    "aliPay",
                    hashMapOf("payActionReply" to "fail", "jsBridgeParams" to callTag)
                )
            }

            override fun cancel() {
                jsResponseBuilder = jsResponseBuilder.setCode(JSResponseCode.CANCEL.code).setMessage("cancel")
                result.putExtra(
                    "response",
                    jsResponseBuilder.buildResponse()
                )
                RouterHelper.release(request)
                OpentelemetryUtils.addCustomTraceWith(
                    "max-app-android-api",
                    "aliPay",
                    hashMapOf("payActionReply" to "cancel", "jsBridgeParams" to callTag)
                )
            }

        })
    }
}
