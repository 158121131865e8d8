/*
 * Answers failed when the request's context is not an Activity, since only an activity can be
 * finished.
 */
package com.alvito.maxstore.lib.webview.handler

import android.app.Activity
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder

/**
 * Closes the web page that asked (its activity).
 */
class FinishHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val callTag = request.getString("callbackTag")
        val activity = request.context as? Activity
        if (activity == null) {
            result.putExtra("response", JSResponseBuilder().buildNormalFailed(callTag))
            return
        }
        result.putExtra("response", JSResponseBuilder().buildNormalSuccess(callTag))
        // finish comes after putExtra, so the answer is recorded before the page starts closing.
        activity.finish()
    }
}
