/*
 * Takes page calls on the WebView's bridge thread, moves them to the main thread, and unpacks the
 * callbackTag and params from the message. It then starts the matching router handler with them as
 * extras. The handler's result comes back through a RouterCallback, and a non-empty response is
 * parsed and run as script in the page. A call is dropped with no answer when the activity or
 * WebView is gone, the activity is finishing, or a local page calls without permission.
 */
package com.alvito.maxstore.lib.webview.jsbridge

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import com.alvito.maxstore.lib.webview.config.HandlerPathCollect
import com.alvito.maxstore.lib.webview.config.JSConfigs
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterCallback
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.tencent.smtt.sdk.WebView
import java.lang.ref.WeakReference

/**
 * The JS object `window.android` of the app's web pages.
 *
 * A page calls `window.android.callHandler(handlerName, message)`, where message is the JSON of a
 * JSRequestBean `{"callbackTag": "...", "params": {...}}`. The call goes to the DRouter handler
 * `/handler/<handlerName>` (an unknown name to `/handler/noSuchHandler`) with the extras
 * "request" (the params as a JSON string), "callbackTag" and "jsBridgeUseCase" (fromWhere). When
 * the handler puts a "response" (the JSON of a JSResponseBean), the page gets it back through
 * `window.dfwAppclass.DFWBridge.__handleMessageFromNative(response)`.
 *
 * @param isLoadLocalHtml whether pages loaded from local files may use the bridge
 * @param fromWhere the screen using the bridge ("normal_web", "category_web", "shop_cart_web")
 */
class JSBridgeInterface(
    activity: AppCompatActivity,
    webView: WebView,
    private val isLoadLocalHtml: Boolean,
    private val fromWhere: String
) {
    /**
     * The activity and WebView are held weakly, so the bridge does not keep a closed page alive;
     * each use checks that they are still there.
     */
    private val weakAct = WeakReference(activity)
    private val weakWeb = WeakReference(webView)
    /**
     * Main-looper handler used both to run dispatch and to post the answer script, since those
     * touch the activity and WebView.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Loads the handler paths when the bridge is made, so the first page call does not have to
        // read the route table.
        HandlerPathCollect.init()
    }

    /**
     * Called by the page (on the WebView's bridge thread); the handler runs on the main thread.
     */
    @JavascriptInterface
    fun callHandler(handlerName: String?, message: String?) {
        // Returns at once; the page gets its answer later, only through answer.
        mainHandler.post { dispatch(handlerName, message) }
    }

    /** console.log of the page, forwarded by EvaluateJavaScriptUtils.evaluateConsoleLog. */
    @JavascriptInterface
    fun log(message: String?) {
        // Logged at debug level; nothing is answered to the page.
        Log.d(TAG, "web console: $message")
    }

    private fun dispatch(handlerName: String?, message: String?) {
        val activity = weakAct.get() ?: return
        val webView = weakWeb.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // A file: or content: page is refused unless isLoadLocalHtml is true, and the call gets no
        // answer.
        if (!isLoadLocalHtml && isLocalPage(webView.url)) {
            Log.w(TAG, "bridge call $handlerName from a local page refused")
            return
        }
        var callbackTag: String? = null
        // Defaults to the raw message. If the message is not a JSON object, parsing throws,
        // runCatching swallows it, and the whole message is passed on as the params with no
        // callback tag.
        var params: String? = message
        runCatching {
            // a JSRequestBean {callbackTag, params}; the params are passed on as their own JSON
            val obj = JsonParser.parseString(message).asJsonObject
            // A non-primitive tag such as an object is ignored; a numeric tag 12 becomes "12".
            callbackTag = obj.get(JSConfigs.CALLBACK_TAG)?.takeIf { it.isJsonPrimitive }?.asString
            val p = obj.get(JSConfigs.PARAMS)
            // For example, params {"id":3} pass on as the text {"id":3}, and the string "abc"
            // passes as abc without quotes. Null or a missing key becomes an empty string through
            // the ?: below.
            params = when {
                p == null || p.isJsonNull -> null
                p.isJsonPrimitive -> p.asString
                else -> p.toString()
            }
        }
        // Unknown, empty or null names resolve to the noSuchHandler route, so every call that gets
        // this far reaches some handler.
        val path = HandlerPathCollect.getPath(handlerName)
        // Missing values are sent as empty strings rather than left out, so handlers always find
        // each extra.
        DRouter.build(path)
            .putExtra(JSConfigs.REQUEST, params ?: "")
            .putExtra(JSConfigs.CALLBACK_TAG, callbackTag ?: "")
            .putExtra(JSConfigs.JS_BRIDGE_USE_CASE, fromWhere)
            .putExtra(HANDLER_NAME, handlerName ?: "")
            .start(activity, object : RouterCallback {
                override fun onResult(result: Result) {
                    val response = result.getString(JSConfigs.RESPONSE)
                    // Handlers that set no response, such as the go-back handler, leave the page
                    // without an answer.
                    if (!response.isNullOrEmpty()) {
                        answer(response)
                    }
                }
            })
    }

    /**
     * Hands a handler's response to the page; the JSON is passed as a JS object literal.
     */
    private fun answer(response: String) {
        // A response that is not valid JSON is dropped, since it is spliced into script.
        val json: JsonElement = runCatching { JsonParser.parseString(response) }.getOrNull() ?: return
        // The JSON is inlined as an object literal rather than a quoted string, so the page
        // receives an object. The script does nothing when the page has no DFWBridge.
        val script = "javascript:(function(){var r=" + json.toString() + ";" +
                "if(window.dfwAppclass&&window.dfwAppclass.DFWBridge){" +
                "window.dfwAppclass.DFWBridge.__handleMessageFromNative(r);}})()"
        // The WebView is fetched inside the posted block because it may be gone by the time the
        // block runs.
        mainHandler.post {
            weakWeb.get()?.evaluateJavascript(script, null)
        }
    }

    private fun isLocalPage(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        // The check ignores case, so "FILE:" counts as local too; a null or empty url counts as
        // not local.
        return url.startsWith("file:", true) || url.startsWith("content:", true)
    }

    companion object {
        private const val TAG = "JSBridgeInterface"

        /** Extra naming the handler the page asked for (read by noSuchHandler). */
        const val HANDLER_NAME = "handlerName"
    }
}
