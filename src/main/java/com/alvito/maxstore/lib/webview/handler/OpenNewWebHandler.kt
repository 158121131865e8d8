/*
 * Opens a URL from a web-bridge request as a new web page, after parsing the "request" JSON into
 * OpenNewWebRequestBean; JSON that does not parse returns without doing anything.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.webview.bean.busicess.OpenNewWebRequestBean

class OpenNewWebHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val requestStr = request.getString("request")
        request.getString("callbackTag")
        val requestBean = LocalJsonUtils.json2bean(requestStr, OpenNewWebRequestBean::class.java)
            ?: return

        // Only a height of exactly 0.0f opens the page; any other height leaves this handler
        // without action.
        if (0.0f == requestBean.height) {
            StartPageUtils.startWebPage(request.context, requestBean.url, "")
        }

    }
}
