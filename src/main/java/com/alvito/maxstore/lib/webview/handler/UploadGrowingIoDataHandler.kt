/*
 * Forwards an analytics event from the web page to Tracking.uploadGrowingIoDataFromWeb and replies
 * with a normal success or failure. The request JSON must carry both an event name and an embedded
 * JSON string.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.busicess.UploadGrowingIoDataRequestBean
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import org.json.JSONObject

class UploadGrowingIoDataHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val req = request.getString("request")
        val callTag = request.getString("callbackTag")

        val bean = LocalJsonUtils.json2bean(req, UploadGrowingIoDataRequestBean::class.java)

        val event : String? = bean?.eventName
        val json : String? = bean?.jsonObject

        // A missing bean, event name or payload returns here without any reply or release.
        if (event.isNullOrEmpty()) return

        if (json.isNullOrEmpty()) return

        // JSONObject(json) throws on malformed text. That error, or any error from the upload,
        // lands in the catch and produces a failed reply.
        try {
            Tracking.uploadGrowingIoDataFromWeb(event, JSONObject(json))
            result.putExtra("response", JSResponseBuilder().buildNormalSuccess(callTag))
            RouterHelper.release(request)
        } catch (th: Throwable) {
            result.putExtra("response", JSResponseBuilder().buildNormalFailed(callTag))
            RouterHelper.release(request)
        }
    }

}
