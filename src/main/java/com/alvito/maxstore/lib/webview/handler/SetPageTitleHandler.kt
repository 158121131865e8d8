/*
 * Reads a title from the request JSON and posts it on the LiveEventBus key JSBusKey_SetTitle for
 * that key's observers. Nothing is written to the result.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.webview.bean.busicess.SetTitleRequestBean
import com.jeremyliao.liveeventbus.LiveEventBus

class SetPageTitleHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val requestString = request.getString("request")
        request.getString("callbackTag")
        val title =
            LocalJsonUtils.json2bean(requestString, SetTitleRequestBean::class.java)
        // If the JSON does not parse to a bean, no event is posted at all. A bean whose title is
        // null still posts null.
        if (title == null) {
            return
        }
        LiveEventBus.get<String?>("JSBusKey_SetTitle").post(title.title)
    }
}
