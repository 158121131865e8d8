/*
 * Clears the X5 WebView's stored data when routed: cookies, web storage, saved and HTTP-auth
 * credentials, form data, icons and geolocation grants, all through the Tencent smtt singletons.
 * It then returns a normal success response for the callback tag and releases the request.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.GeolocationPermissions
import com.tencent.smtt.sdk.WebIconDatabase
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebViewDatabase

class ClearCache : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        request.getString("request")
        val callTag = request.getString("callbackTag")
        CookieManager.getInstance().removeAllCookies(null)
        WebStorage.getInstance().deleteAllData()
        WebViewDatabase.getInstance(request.context).clearUsernamePassword()
        WebViewDatabase.getInstance(request.context).clearHttpAuthUsernamePassword()
        WebViewDatabase.getInstance(request.context).clearFormData()
        WebIconDatabase.getInstance().removeAllIcons()
        GeolocationPermissions.getInstance().clearAll()
        // Success is reported without checking the result of any clear call.
        result.putExtra(
            "response", JSResponseBuilder().buildNormalSuccess(callTag)
        )
        RouterHelper.release(request)
    }
}
