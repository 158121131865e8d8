/*
 * Applies settings to a web view based on markers in its URL, then returns the URL unchanged.
 */
package com.alvito.maxstore.lib.webview.utils

import android.text.TextUtils
import com.alvito.maxstore.lib.under.config.EnvConfig
import com.alvito.maxstore.lib.webview.callback.IWebActCallBack
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

object WebUtil {
    const val DEBUG = "debug=true"
    const val CATCH_CLOSE = "noCache=true"
    const val HIDE_TITLE = "hideTitle=true"

    // URL placeholders
    val replaceString = arrayOf("\$accessToken", "\$cityId", "\$company")
    fun parseUrl(
        webView: WebView?, url: String, actCallback: IWebActCallBack?
    ): String {
        // An empty URL returns at once, so neither the view nor the callback is touched.
        if (TextUtils.isEmpty(url)) return url
        webView?.apply {
            // Debugging is on when the build is debug or the URL contains debug=true.
            WebView.setWebContentsDebuggingEnabled(EnvConfig.isDebug() || url.contains(DEBUG))
            if (url.contains(CATCH_CLOSE)) {
                this.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            }
        }
        // This runs even when webView is null, passing true if hideTitle=true appears anywhere in
        // the URL.
        actCallback?.HideTitle(HIDE_TITLE in url)
        return url
    }
}
