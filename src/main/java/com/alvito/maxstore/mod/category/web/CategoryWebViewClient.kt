/*
 * Watches the X5 WebView that shows the category page. When a page finishes, it posts the shared
 * loading flag on the category_web_loading_finish event, and a load error clears that flag first.
 * URLs containing the sort path stay in this WebView. Every other URL opens through
 * StartPageUtils, followed by a delayed Event_Shopping_cart_back event.
 */
package com.alvito.maxstore.mod.category.web

import com.alvito.maxstore.lib.middle.StartPageUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class CategoryWebViewClient : WebViewClient() {

    override fun onPageFinished(webView: WebView, url: String) {
        super.onPageFinished(webView, url)
        LiveEventBus.get("category_web_loading_finish", Boolean::class.java).post(mLoadingState)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        mLoadingState = false
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return if (url.contains("/shopMall/sort")) {
            false
        } else {
            StartPageUtils.startWebPage(view.context, url, "")
            // postDelay sends the value 0 to the event's observers after 500 ms rather than at
            // once.
            LiveEventBus.get("Event_Shopping_cart_back", Int::class.java).postDelay(0, 500)
            true
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }

    companion object{
        /**
         * Held in the companion, so one value is shared by every instance of this client.
         */
        var mLoadingState = true
    }
}
