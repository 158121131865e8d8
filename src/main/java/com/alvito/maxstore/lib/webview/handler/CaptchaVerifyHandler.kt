/*
 * Delivers a captcha result sent from the page to whichever native callback CaptchaCallbackManager
 * holds. handle checks the payload and the context, checkRequest parses the payload into
 * CaptchaRequestBean, and verifyCaptcha validates the fields, forwards code and captchaId, and
 * replies. The page gets success only when a callback was present to receive the result. Every
 * other path after the first emptiness check answers with a generic failure.
 */
package com.alvito.maxstore.lib.webview.handler

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.widget.CaptchaCallbackManager

/**
 * @desc: 验证结果，将结果返给上一级处理
 **/
class CaptchaVerifyHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val requestData = request.getString("request")
        val callbackTag = request.getString("callbackTag")
        // An empty payload returns here without a response or a release.
        if (TextUtils.isEmpty(requestData)) {
            return
        }
        // Only an AppCompatActivity context is accepted; any other context is answered with a
        // generic failure.
        if (request.context is AppCompatActivity) {
            checkRequest(request, result, requestData, callbackTag)
        } else {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callbackTag)
            )
            RouterHelper.release(request)
        }
    }

    private fun checkRequest(
        request: Request,
        result: Result,
        params: String,
        callTag: String
    ) {
        if (TextUtils.isEmpty(params)) {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callTag)
            )
            RouterHelper.release(request)
            return
        }
        val captchaBean = LocalJsonUtils.json2bean(
            params,
            CaptchaRequestBean::class.java
        )
        // A payload that does not map to CaptchaRequestBean is refused.
        if (captchaBean == null) {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callTag)
            )
            RouterHelper.release(request)
            return
        }
        verifyCaptcha(request, result, captchaBean, callTag)
    }

    private fun verifyCaptcha(
        request: Request,
        result: Result,
        captchaBean: CaptchaRequestBean,
        callTag: String
    ) {
        val callback = CaptchaCallbackManager.getCallback()
        // Code -1 may come without a captchaId, but any other code, including a missing one
        // (null), needs one; for example, {"code":-1} passes, while {"code":0} or {} fails here.
        if (captchaBean.code != -1 && TextUtils.isEmpty(captchaBean.captchaId)) {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callTag)
            )
            RouterHelper.release(request)
            return
        }
        // The result goes to the callback before the reply is written; with no callback
        // registered, the page is told it failed even though the fields were valid.
        if (null != callback) {
            callback?.onCaptchaResult(captchaBean.code, captchaBean.captchaId)
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalSuccess(callTag)
            )
        } else {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callTag)
            )
        }
        // Both branches above share this single release.
        RouterHelper.release(request)
    }
}
