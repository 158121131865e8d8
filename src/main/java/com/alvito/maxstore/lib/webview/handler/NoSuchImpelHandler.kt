/*
 * Reached through NO_SUCH_HANDLER, it reads the name the bridge put under HANDLER_NAME and answers
 * FAILED with that name in the message. For example, a call to foo gets "no such handler: foo".
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import com.alvito.maxstore.lib.webview.jsbridge.JSBridgeInterface

/**
 * The bridge's answer to a handler name the app does not know: FAILED, naming the handler.
 */
class NoSuchImpelHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val callTag = request.getString("callbackTag")
        val name = request.getString(JSBridgeInterface.HANDLER_NAME)
        result.putExtra(
            "response", JSResponseBuilder()
                .setCallbackTag(callTag)
                .setCode(JSResponseCode.FAILED.code)
                .setMessage("no such handler: $name")
                .buildResponse()
        )
        // Called after putExtra, so the answer is already in the result.
        RouterHelper.release(request)
    }
}
