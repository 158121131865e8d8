/*
 * Posts to the event bus and puts no result extra, so the bridge sends nothing back to the page
 * for this call.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Web back: the web page goes back in its history, or closes when it has none
 * (DFWebViewActivity observes "JSBusKey_jsBack").
 */
class GoBackHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        LiveEventBus.get("JSBusKey_jsBack", Int::class.java).post(0)
    }
}
