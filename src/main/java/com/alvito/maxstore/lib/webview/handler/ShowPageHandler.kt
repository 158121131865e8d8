/*
 * Parses the request JSON into ShowPageRequestBean, checks the page name, and starts that route
 * through DRouter with the caller's context.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.api.DRouter
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.busicess.ShowPageRequestBean

/**
 * Shows a native page of the app: pageName is the page's route ("/.../page").
 */
class ShowPageHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val callTag = request.getString("callbackTag")
        val bean = LocalJsonUtils.json2bean(request.getString("request"), ShowPageRequestBean::class.java)
        val page = bean?.pageName
        // Only names of the form "/x/page" pass. For example, "/goods/page" starts, while
        // "goods/page", "/goods" or a missing name get a param error.
        if (page.isNullOrEmpty() || !page.startsWith("/") || !page.endsWith("/page")) {
            result.putExtra("response", JSResponseBuilder().buildParamError(callTag))
            return
        }
        // The success answer is set right after the start call and does not wait for the page to
        // open.
        DRouter.build(page).start(request.context)
        result.putExtra("response", JSResponseBuilder().buildNormalSuccess(callTag))
    }
}
