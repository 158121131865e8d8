/*
 * Routes navigation inside the user-center web view and reports how loading went. A URL whose path
 * lacks "/usercenter" is opened through StartPageUtils, or dropped if it mentions login, while
 * user-center URLs load in place. On each finished page, the mLoadingState flag is posted on the
 * user_center_web_loading_finish channel; onReceivedError clears that flag.
 */
package com.alvito.maxstore.mod.ucenter.web

import com.blankj.utilcode.util.LogUtils
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class UCenterWebViewClient : WebViewClient() {

    companion object {
        /**
         * Lives in the companion object, so every instance of this client reads and writes the
         * same flag.
         */
        var mLoadingState = true
    }

    override fun onPageFinished(wv: WebView, url: String) {
        super.onPageFinished(wv, url)
        LiveEventBus.get("user_center_web_loading_finish", Boolean::class.java)
            .post(mLoadingState)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        mLoadingState = false
    }

    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        if (isUserCenterPathAbsent(url)) {
            //不是用户中心的路由一律跳转H5（登录链接除外）
            if (!url.contains("getLoginUrl") && !url.contains("login")) StartPageUtils.startWebPage(
                webView.context, url, ""
            )
            // Returning true keeps this WebView from loading the URL, so login URLs are neither
            // loaded here nor opened elsewhere.
            return true
        } else {
            LogUtils.e("shouldOverrideUrlLoading: $url")
        }

        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }

    private fun isUserCenterPathAbsent(url: String): Boolean {
        val pathAbsent = url.split("?")[0].contains("/usercenter")
        return !pathAbsent
    }
}
