/*
 * Answers a web-bridge request for Wi-Fi information synchronously, always with a success reply
 * that carries a new WifiResponseBean.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import com.alvito.maxstore.lib.webview.bean.busicess.WifiResponseBean

class GetWifiInfoHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val callbackTag = request.getString("callbackTag")

        // The reply is success whatever the request holds, and its payload is whatever a fresh
        // WifiResponseBean contains.
        result.putExtra(
            "response",
            JSResponseBuilder()
                .setCallbackTag(callbackTag)
                .setCode(JSResponseCode.SUCCESS.code)
                .setResponse(WifiResponseBean())
                .setMessage("success")
                .buildResponse()
        )
        RouterHelper.release(request)
    }

}
