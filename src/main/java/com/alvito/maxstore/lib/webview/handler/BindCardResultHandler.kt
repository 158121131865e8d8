/*
 * Relays a card-binding result from the page to native listeners. handle validates the payload and
 * the context, then dispatch broadcasts the raw JSON string on the event bus and acknowledges the
 * JS call with success.
 */
package com.alvito.maxstore.lib.webview.handler

import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @desc: 绑卡结果
 **/
class BindCardResultHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val requestData = request.getString("request")
        val callbackTag = request.getString("callbackTag")
        // Unlike the context check below, an empty payload is answered with a parameter error
        // rather than a generic failure.
        if (TextUtils.isEmpty(requestData)) {
            Log.e("BindCardResultHandler","绑卡结果参数为空")
            result.putExtra(
                "response",
                JSResponseBuilder().buildParamError(callbackTag = callbackTag)
            )
            RouterHelper.release(request)
            return
        }
        if (request.context !is AppCompatActivity) {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callbackTag)
            )
            RouterHelper.release(request)
            return
        }
        dispatch(request, result, requestData, callbackTag)
    }

    private fun dispatch(request: Request, result: Result, params: String, callTag: String) {
        // Subscribers to event_tied_card_result receive the payload string unparsed, and the
        // success reply below does not depend on whether any of them handle it.
        LiveEventBus.get<String?>("event_tied_card_result").post(params)
        result.putExtra(
            "response",
            JSResponseBuilder().buildNormalSuccess(callTag)
        )
        RouterHelper.release(request)
    }
}
