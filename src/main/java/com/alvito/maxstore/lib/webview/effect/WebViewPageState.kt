package com.alvito.maxstore.lib.webview.effect

/**
 * The in-app web page keeps no view state of its own: the page itself holds it.
 */
class WebViewPageState
