/*
 * Bridges a JavaScript request for WeChat Pay to the native payment SDK and answers through the
 * router Result under the key "response". The handle method checks the request JSON and the host
 * context, checkRequest parses the JSON into a WeChatPayRequestBean, and startPay builds the pay
 * parameters and starts EasyPay. Every path puts a response and then calls RouterHelper.release,
 * whether it fails early or ends in an asynchronous payment callback. Payment outcomes are also
 * sent as a custom trace when a callback tag is present.
 */
package com.alvito.maxstore.lib.webview.handler

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.thirdpay.easypay.EasyPay
import com.alvito.maxstore.lib.thirdpay.easypay.callback.IPayCallback
import com.alvito.maxstore.lib.thirdpay.wxpay.wxpay.WXPay
import com.alvito.maxstore.lib.thirdpay.wxpay.wxpay.WXPayInfoImpli
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import com.alvito.maxstore.lib.webview.bean.busicess.WeChatPayRequestBean
import com.alvito.maxstore.mod.opentelemetry.OpentelemetryUtils

class WeChatPayHandler : IRouterHandler {

    /**
     * Takes the raw JSON from the "request" extra and the tag the page uses to match the reply
     * from "callbackTag". If the JSON is empty, or the context is not an AppCompatActivity, it
     * answers with a generic failure and releases the request at once.
     */
    override fun handle(request: Request, result: Result) {
        val any = request.getString("request")
        val callbackTag = request.getString("callbackTag")
        if (TextUtils.isEmpty(any)) {
            //如果request 为空则通知 js 本次请求失败err信息返回失败入参不能为空
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callbackTag)
            )
            RouterHelper.release(request)
            return
        }
        // startPay casts the context to FragmentActivity, and AppCompatActivity is a subclass of
        // it, so only hosts that pass this check reach that cast.
        if (request.context is AppCompatActivity) {
            //为空报错为空.request 能转成实体不
            //提示request json 格式错误
            checkRequest(request, result, any, callbackTag)
        } else {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callbackTag)
            )
            RouterHelper.release(request)
        }
    }

    private fun checkRequest(request: Request, result: Result, req: String, callTag: String?) {
        if (TextUtils.isEmpty(req)) {
            //如果request 为空则通知 js 本次请求失败err信息返回失败入参不能为空
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callTag)
            )
            RouterHelper.release(request)
        } else {
            // A null result means the JSON could not be mapped to the bean, and the page then gets
            // the same generic failure as for empty input.
            val requestBean = LocalJsonUtils.json2bean(
                req,
                WeChatPayRequestBean::class.java
            )
            if (requestBean == null) {
                //request 解析失败则通知 js 本次请求失败
                result.putExtra(
                    "response",
                    JSResponseBuilder().buildNormalFailed(callTag)
                )
                RouterHelper.release(request)
            } else {
                startPay(request, result, requestBean, callTag)
            }
        }
    }

    //调用原生微信支付
    private fun startPay(request: Request, result: Result, bean: WeChatPayRequestBean, callTag: String? = null) {
        val wxPay = WXPay.instance!!
        val wxPayInfoImpl = WXPayInfoImpli()
        // The bean's timestamp is turned into a String here because the pay info object holds it
        // as text. The other fields are copied as they are, with no check for null.
        wxPayInfoImpl.timestamp = bean.timestamp.toString()
        wxPayInfoImpl.sign = bean.sign
        wxPayInfoImpl.prepayId = bean.prepayid
        wxPayInfoImpl.partnerid = bean.partnerid
        wxPayInfoImpl.appid = bean.appid
        wxPayInfoImpl.nonceStr = bean.noncestr
        // The package value is fixed rather than taken from the request.
        wxPayInfoImpl.packageValue = "Sign=WXPay"
        // One builder carries the callback tag into whichever outcome callback runs. That callback
        // adds a code and a message before building the response.
        var jsBuilder = JSResponseBuilder().setCallbackTag(callTag)
        EasyPay.pay(wxPay, request.context as FragmentActivity,
            wxPayInfoImpl, object : IPayCallback {
                override fun success() {
                    jsBuilder =  jsBuilder.setCode(JSResponseCode.SUCCESS.code)
                        .setMessage("success")
                    result.putExtra(
                        "response",
                        jsBuilder
                            .buildResponse()
                    )
                    // The response is put on the Result before the release, so the caller receives
                    // it when the request is freed.
                    RouterHelper.release(request)
                    // The trace is sent only when the page supplied a callback tag. The tag is
                    // recorded as jsBridgeParams together with the outcome.
                    callTag?.let {
                        OpentelemetryUtils.addCustomTraceWith("max-app-android-api",
                            "wechatPay", hashMapOf(
                                "payActionReply" to "success",
                                "jsBridgeParams" to callTag
                            )
                        )
                    }
                }

                // The numeric code from the pay SDK is not passed on. The page receives the FAILED
                // code with the SDK's message, which may be null.
                override fun failed(code: Int, msg: String?) {
                    jsBuilder =  jsBuilder.setCode(JSResponseCode.FAILED.code)
                        .setMessage(msg)
                    result.putExtra(
                        "response",
                        jsBuilder.buildResponse()
                    )
                    RouterHelper.release(request)
                    callTag?.let {
                        OpentelemetryUtils.addCustomTraceWith("max-app-android-api",
                            "wechatPay", hashMapOf(
                                "payActionReply" to "fail",
                                "jsBridgeParams" to callTag
                            )
                        )
                    }
                }

                // A user cancel gets its own CANCEL code, so the page can tell it apart from a
                // failure.
                override fun cancel() {
                    jsBuilder =  jsBuilder.setCode(JSResponseCode.CANCEL.code)
                        .setMessage("cancel")
                    result.putExtra(
                        "response",
                        jsBuilder.buildResponse()
                    )
                    RouterHelper.release(request)
                    callTag?.let {
                        OpentelemetryUtils.addCustomTraceWith("max-app-android-api",
                            "wechatPay", hashMapOf(
                                "payActionReply" to "cancel",
                                "jsBridgeParams" to callTag
                            )
                        )
                    }
                }

            })
    }





}
