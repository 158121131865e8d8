/*
 * Reports when the shopping-cart page finishes loading: onPageStarted sets isStart, and
 * onReceivedError clears mLoadingState. onPageFinished posts mLoadingState only after a start.
 * Links outside the cart path open through StartPageUtils.
 */
package com.alvito.maxstore.mod.shoppingcart.web

import android.graphics.Bitmap
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class ShoppingCartWebViewClient: WebViewClient()  {
    companion object {
        /**
         * A companion field, so it is shared by every client instance.
         */
        var mLoadingState: Boolean = true//是否加载成功
    }

    var isStart = false

    override fun onPageFinished(webView: WebView, s: String) {
        super.onPageFinished(webView, s)
        if (isStart) {
            LiveEventBus.get("shop_cart_web_loading_finish", Boolean::class.java)
                .post(mLoadingState)
        }
        // Cleared so a second finish without a new start posts nothing.
        isStart = false
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        mLoadingState = false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        isStart = true
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return if (url.contains("/tmall/shopping/cart")) {
            false
        }else {
            StartPageUtils.startWebPage(view.context, url, "")
            // Posts 0 on the back event 300 ms later; returning true keeps this WebView from
            // loading the link.
            LiveEventBus.get("Event_Shopping_cart_back", Int::class.java).postDelay(0, 300)
            true
        }
    }
}
