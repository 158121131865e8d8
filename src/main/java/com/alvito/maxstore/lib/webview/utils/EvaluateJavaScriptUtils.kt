/*
 * Injects JavaScript into an X5 WebView page to surface script diagnostics. One snippet logs
 * uncaught window errors through console.error with message, file and line. The other wraps
 * console.log so each message is also forwarded to window.android.log when the page exposes it.
 * Both run immediately through evaluateJavascript with no result callback.
 */
package com.alvito.maxstore.lib.webview.utils

import com.tencent.smtt.sdk.WebView

object EvaluateJavaScriptUtils {
    fun evaluateErrorLog(webView: WebView) {
        val javascript = "(function() {\n" +
                "    window.addEventListener('error', function(e) {\n" +
                "        console.error('JavaScript Error:', e.message, e.filename, e.lineno);\n" +
                "    });\n" +
                "})();"
        webView.evaluateJavascript(javascript, null)
    }

    fun evaluateConsoleLog(webView: WebView) {
        // The original console.log is kept and called first so normal console output still
        // appears; arguments are joined with spaces, so console.log('a', 1) forwards "a 1".
        val javascript = "" +
                "(function() {\n" +
                "    var originalLog = console.log;\n" +
                "    console.log = function() {\n" +
                "        originalLog.apply(console, arguments);\n" +
                "        var args = Array.prototype.slice.call(arguments);\n" +
                "        var message = args.join(' ');\n" +
                "        if (window.android && window.android.log) {\n" +
                "            window.android.log(message);\n" +
                "        }\n" +
                "    };\n" +
                "})();"
        webView.evaluateJavascript(javascript, null)
    }
}
