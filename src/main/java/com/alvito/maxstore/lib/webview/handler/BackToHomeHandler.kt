/*
 * Reads the callback tag, starts the index page with tab index 0 and answers success. The answer
 * is given in every case and does not depend on whether the page opened.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder

/**
 * Back to the app's home: the index page, on its first tab.
 */
class BackToHomeHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val callTag = request.getString("callbackTag")
        StartPageUtils.startIndexPage(request.context, 0)
        result.putExtra("response", JSResponseBuilder().buildNormalSuccess(callTag))
    }
}
