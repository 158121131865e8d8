/*
 * Tells the web page whether WeChat is installed, using PayUtils.isInstallWx. The answer is a
 * SUCCESS or FAILED code on a reply tagged with the callback tag.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.thirdpay.PayUtils
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode

class WeChatIsInstalledHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {

        val callTag = request.getString("callbackTag")
        var builder : JSResponseBuilder = JSResponseBuilder().setCallbackTag(callTag)

        // The request payload is not read; only the callback tag and the context are used.
        if (PayUtils.isInstallWx(request.context)){
            builder.setCode(JSResponseCode.SUCCESS.code)
        }else{
            builder.setCode(JSResponseCode.FAILED.code)
        }

        // The reply is put and the request released on both branches of the check.
        result.putExtra("response", builder.buildResponse())
        RouterHelper.release(request)
    }
}
