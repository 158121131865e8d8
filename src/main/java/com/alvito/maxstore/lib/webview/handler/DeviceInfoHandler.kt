/*
 * Answers a routed device-info call in one step. It builds a response with code SUCCESS, message
 * "success" and the callback tag, carrying a newly constructed DeviceInfoResponseBean.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import com.alvito.maxstore.lib.webview.bean.busicess.DeviceInfoResponseBean

/**
 * 类注释/说明:获取设备信息
 */
class DeviceInfoHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        request.getString("request")
        val callTag = request.getString("callbackTag")
        // There is no failure branch, so whatever the bean holds after construction is what the
        // page receives.
        result.putExtra(
            "response", JSResponseBuilder()
                .setCallbackTag(callTag)
                .setMessage("success")
                .setCode(JSResponseCode.SUCCESS.code)
                .setResponse(DeviceInfoResponseBean())
                .buildResponse()
        )
        RouterHelper.release(request)
    }
}
