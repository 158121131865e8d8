/*
 * Parses a floating-window definition from the page's request JSON and appends it to the shared
 * CMSPageConfig.floatWindowList. JSON that does not parse adds nothing, and no response is written
 * to the result.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.config.FloatWindowBean
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils

class SetFloatWindowHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val requestString = request.getString("request")
        request.getString("callbackTag")
        val floatWindowBean = LocalJsonUtils.json2bean(
            requestString, FloatWindowBean::class.java
        )
        val currentList = CMSPageConfig.floatWindowList
        floatWindowBean?.let {
            // A null list is replaced by a new one holding this entry. Otherwise the entry is
            // appended, with no check for an equal entry, so repeated calls build up the list.
            if (currentList == null) {
                CMSPageConfig.floatWindowList = arrayListOf(it)
            } else {
                CMSPageConfig.floatWindowList?.add(it)
            }
        }
    }
}
