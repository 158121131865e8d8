/*
 * Starts a UnionPay payment for the web page and reports the outcome back as a JS response. handle
 * checks for a request string and an AppCompatActivity, and checkRequest parses the JSON into
 * UnionPayRequestBean. startPay then checks the transaction number, fills UnionPayInfoImpli and
 * passes it to EasyPay.pay with a callback. Each failed check answers with buildNormalFailed and
 * releases the request. The payment callback answers with success, failed or cancel, releases the
 * request, and then records an OpenTelemetry trace with the outcome and callback tag.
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
import com.alvito.maxstore.lib.thirdpay.easypay.EasyPay
import com.alvito.maxstore.lib.thirdpay.easypay.callback.IPayCallback
import com.alvito.maxstore.lib.thirdpay.unionpay.UnionPay
import com.alvito.maxstore.lib.thirdpay.unionpay.UnionPayInfoImpli
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import com.alvito.maxstore.lib.webview.bean.busicess.UnionPayRequestBean
import com.alvito.maxstore.lib.webview.event.JSUnionPayResultEvent
import com.alvito.maxstore.mod.opentelemetry.OpentelemetryUtils

/**
 * webview: 银联支付
 */
class UnionPayHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val req = request.getString("request")
        val callTag = request.getString("callbackTag")

        // An empty request string returns without a reply or a release, unlike the later checks.
        if (TextUtils.isEmpty(req)) return

        val activity = request.context
        if (activity !is AppCompatActivity) {
            result.putExtra("response", JSResponseBuilder().buildNormalFailed(callTag))
            RouterHelper.release(request)
            return
        }

        checkRequest(request, result, req, callTag)
    }

    private fun checkRequest(
        request: Request,
        result: Result,
        params: String,
        callTag: String
    ) {
        // This guard means json2bean never receives an empty string.
        if (TextUtils.isEmpty(params)) {
            result.putExtra("response", JSResponseBuilder().buildNormalFailed(callTag))
            RouterHelper.release(request)
            return
        }

        val unionPayBean = LocalJsonUtils.json2bean<UnionPayRequestBean>(params, UnionPayRequestBean::class.java)

        // A null bean from json2bean is answered as a failed call before any payment starts.
        if (unionPayBean == null) {
            result.putExtra("response", JSResponseBuilder().buildNormalFailed(callTag))
            RouterHelper.release(request)
            return
        }

        startPay(request, result, unionPayBean, callTag, params)
    }

    private fun startPay(request: Request, result: Result, unionPayBean: UnionPayRequestBean, callTag: String, params: String) {
        // tn is the only field checked, and without it the payment SDK is never called. serverMode
        // is copied as given.
        if (TextUtils.isEmpty(unionPayBean.tn)){
            result.putExtra("response", JSResponseBuilder().buildNormalFailed(callTag))
            RouterHelper.release(request)
            return
        }

        val unionPay = UnionPay()
        val payInfo = UnionPayInfoImpli()
        payInfo.tn = unionPayBean.tn
        payInfo.serverMode =unionPayBean.serverMode

        val jsUnionPayResultEvent = JSUnionPayResultEvent()
        jsUnionPayResultEvent.params = params

        // Each callback overwrites the code and message on this tagged builder before building the
        // reply.
        var builder: JSResponseBuilder = JSResponseBuilder().setCallbackTag(callTag)
        // The cast to Activity holds because handle already rejected any context that is not an
        // AppCompatActivity.
        EasyPay.pay(unionPay, request.context as Activity, payInfo, object : IPayCallback {
            override fun success() {
                builder = builder.setCode(JSResponseCode.SUCCESS.code).setMessage("success")
                result.putExtra("response", builder.buildResponse())
                // The reply is written and the request released before the trace call, so the
                // trace runs only after the page has its answer.
                RouterHelper.release(request)

                //opentelemetry --------
                val hashMap = hashMapOf<String, String>(
                    "payActionReply" to "success",
                    "jsBridgeParams" to callTag,
                )
                OpentelemetryUtils.addCustomTraceWith("max-app-android-api", "unionPay", hashMap)
            }

            override fun failed(code: Int, msg: String?) {
                // The message comes from the payment SDK and may be null. The SDK's own code is
                // dropped in favour of the generic FAILED code.
                builder = builder.setCode(JSResponseCode.FAILED.code).setMessage(msg)
                result.putExtra("response", builder.buildResponse())
                RouterHelper.release(request)

                //opentelemetry --------
                val hashMap = hashMapOf<String, String>(
                    "payActionReply" to "fail",
                    "jsBridgeParams" to callTag,
                )
                OpentelemetryUtils.addCustomTraceWith("max-app-android-api", "unionPay", hashMap)
            }

            override fun cancel() {
                // Cancellation has its own response code, so the page can tell it apart from a
                // failure.
                builder = builder.setCode(JSResponseCode.CANCEL.code).setMessage("cancel")
                result.putExtra("response", builder.buildResponse())
                RouterHelper.release(request)

                //opentelemetry --------
                val hashMap = hashMapOf<String, String>(
                    "payActionReply" to "cancel",
                    "jsBridgeParams" to callTag,
                )
                OpentelemetryUtils.addCustomTraceWith("max-app-android-api", "unionPay", hashMap)
            }
        })
    }
}
