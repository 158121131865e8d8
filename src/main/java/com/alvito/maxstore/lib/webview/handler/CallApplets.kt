/*
 * Validates a JS request to open a mini program and, when both fields are present, hands it to
 * WechatManager.
 */
package com.alvito.maxstore.lib.webview.handler

import android.text.TextUtils
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.middle.utils.WechatManager
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.busicess.AppletRequestBean

/**
 * @desc: 校验小程序请求参数，参数无效时回调失败
 **/
class CallApplets : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val msg = request.getString("request")
        val callbackTag = request.getString("callbackTag")

        // A null or unparsable payload gives a null bean; the safe calls below then make both
        // checks true, so it fails like a missing field.
        val bean = LocalJsonUtils.json2bean(msg, AppletRequestBean::class.java)
        // Both reqId and reqPath must be non-empty; for example, {"reqId":"x"} alone is answered
        // with failure.
        if (bean?.reqId.isNullOrEmpty() || bean?.reqPath.isNullOrEmpty()) {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callbackTag)
            )
            RouterHelper.release(request)
            return
        }
        // Valid parameters open the mini program reqId at reqPath (WeChat missing: a prompt), then
        // release the request without writing a response.
        WechatManager.callApplets(request.context, bean?.reqId, bean?.reqPath)
        RouterHelper.release(request)
    }
}
