/*
 * Passes the globally configured floating-window list from CMSPageConfig to the web page as a
 * success response. The reply is always marked as success, whether the list is filled, empty or
 * null.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.config.FloatWindowBean
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import java.util.ArrayList

/**
 * 获取全局浮动气泡
 */
class GetFloatWindowHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        // The request payload is read but not used; only the callback tag affects the reply.
        request.getString("request")
        val callbackTag = request.getString("callbackTag")
        // The list is sent as-is, and its entries may be null.
        val bannerInfo: ArrayList<FloatWindowBean?>? = CMSPageConfig.floatWindowList
        result.putExtra(
            "response", JSResponseBuilder().setCallbackTag(callbackTag)
                .setMessage("success").setCode(JSResponseCode.SUCCESS.code).setResponse(bannerInfo)
                .buildResponse()
        )
        RouterHelper.release(request)
    }
}
