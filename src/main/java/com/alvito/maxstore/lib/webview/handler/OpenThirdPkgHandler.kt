/*
 * Launches another app named by the parsed request, and returns silently when the "request" JSON
 * does not parse.
 */
package com.alvito.maxstore.lib.webview.handler

import com.blankj.utilcode.util.AppUtils
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.webview.bean.busicess.OpenThirdPkgRequestBean

class OpenThirdPkgHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val requestStr = request.getString("request")
        val requestBean = LocalJsonUtils.json2bean(requestStr, OpenThirdPkgRequestBean::class.java)
            ?: return
        // The launch happens only when URL and type differ, and openKey is passed to
        // AppUtils.launchApp as the package to start.
        if (requestBean.URL != requestBean.type) {
            AppUtils.launchApp(requestBean.openKey)
        }
    }
}
