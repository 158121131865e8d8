/*
 * Sets the success answer before any navigation, then opens the index page by its tab key and
 * closes the other pages. Unlike the plain home handler, it selects the tab by key rather than by
 * index.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder

/**
 * Back to the store's home: the index page's home tab ("tab_home"), closing the pages above it.
 */
class BackToStoreHomeHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val callTag = request.getString("callbackTag")
        result.putExtra("response", JSResponseBuilder().buildNormalSuccess(callTag))
        StartPageUtils.startIndexPage(request.context, "tab_home")
        StartPageUtils.finishExceptIndexPage()
    }
}
