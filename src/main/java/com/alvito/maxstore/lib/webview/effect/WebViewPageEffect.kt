package com.alvito.maxstore.lib.webview.effect

/**
 * Effects the web page's view model sends to the web page screen.
 */
sealed class WebViewPageEffect {
    /** Number of goods in the cart, shown by the page's menu. */
    data class CartCountEffect(val count: Int) : WebViewPageEffect()
}
