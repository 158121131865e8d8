/*
 * Helpers that web-page tests share. They open the in-app web page, find the system WebView in a
 * view tree, and call a JavaScript bridge handler the way page script would. bridgeCall spots the
 * bridge's answer by comparing Robolectric's last evaluated script before and after the call. It
 * then cuts out the JSON that sits between "var r=" and ";if(window.dfwAppclass".
 */
package com.alvito.maxstore.core

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.alvito.maxstore.lib.webview.jsbridge.JSBridgeInterface
import com.alvito.maxstore.lib.webview.ui.DFWebViewActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.waitFor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Opens the in-app web page on [url] without the device-id redirect. */
fun TestApp.openWebPage(url: String = "https://m.shop.example/pages/help"): DFWebViewActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), DFWebViewActivity::class.java)
        .putExtra("url", url)
        .putExtra("isNeedAddDeviceId", false)
    val page = open(DFWebViewActivity::class.java, intent)
    // Lets the page's posted start-up work run before the page is returned.
    ShadowLooper.idleMainLooper()
    return page
}

/** The system WebView behind the first X5 web view in [root] (the X5 view falls back to it). */
fun systemWebViewIn(root: View): android.webkit.WebView? {
    // Returns null when the X5 view's inner view is not a system WebView; the search does not go
    // on below it.
    if (root is com.tencent.smtt.sdk.WebView) return root.view as? android.webkit.WebView
    // Depth-first over the children in order; the first hit wins.
    if (root is ViewGroup) for (i in 0 until root.childCount) systemWebViewIn(root.getChildAt(i))?.let { return it }
    return null
}

/**
 * What the page's script does: `window.android.callHandler(name, message)`; then the answer the
 * bridge handed back to the page within [waitMs] (null: none).
 */
fun bridgeCall(web: android.webkit.WebView, name: String, message: String, waitMs: Long = 3000): JsonObject? {
    val bridge = shadowOf(web).getJavascriptInterface("android") as JSBridgeInterface
    // A snapshot of the last script, so that an answer can be told apart from earlier evaluations.
    val before = shadowOf(web).lastEvaluatedJavascript
    bridge.callHandler(name, message)
    waitFor(waitMs) { shadowOf(web).lastEvaluatedJavascript != before }
    val script = shadowOf(web).lastEvaluatedJavascript
    // No change, no script at all, or a script without the result marker each count as no answer.
    if (script == before || script == null || !script.contains("var r=")) return null
    // Cuts the JSON out of the script; it must parse as an object, or Gson throws.
    return JsonParser.parseString(script.substringAfter("var r=").substringBefore(";if(window.dfwAppclass")).asJsonObject
}
