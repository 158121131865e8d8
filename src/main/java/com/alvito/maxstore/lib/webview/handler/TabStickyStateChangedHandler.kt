/*
 * Passes a tab sticky state change from a web page to native code. An empty request gets a normal
 * failure reply at once; otherwise the JSON is parsed into a TabStickyStateEvent and posted on the
 * "TabStickyStateEvent" LiveEventBus channel. A SUCCESS reply with a null body and the caller's
 * tag then follows, and the request is released on every path.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import com.alvito.maxstore.lib.webview.event.TabStickyStateEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class TabStickyStateChangedHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val callTag = request.getString("callbackTag")
        val jsRequestJson = request.getString("request")
        // Only null or empty JSON is rejected here; JSON that cannot be parsed still goes on to
        // the post below.
        if (jsRequestJson.isNullOrEmpty()) {
            //H5请求数据异常
            result.putExtra("response", JSResponseBuilder().buildNormalFailed(callTag))
            RouterHelper.release(request)
            return
        }
        val tabStickyStateEvent =
            LocalJsonUtils.json2bean(jsRequestJson, TabStickyStateEvent::class.java)
        // Observers must subscribe with the same key and the TabStickyStateEvent class to receive
        // this event.
        LiveEventBus.get(
            "TabStickyStateEvent",
            TabStickyStateEvent::class.java
        ).post(tabStickyStateEvent)
        // SUCCESS is returned once the event is posted, whether or not any observer receives it.
        val jsResponse =
            JSResponseBuilder().setCallbackTag(callTag).setMessage("success").setCode(
                JSResponseCode.SUCCESS.code
            ).setResponse(null).buildResponse()
        result.putExtra("response", jsResponse)
        RouterHelper.release(request)
    }
}
