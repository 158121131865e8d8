/*
 * Measures page and resource load timing in an X5 WebView by running a JavaScript snippet whose
 * last expression is returned to a ValueCallback. The snippet builds an object holding a resources
 * array and a total duration. The callback parses the returned JSON with Gson on Dispatchers.IO
 * inside the activity's lifecycleScope, so the work is tied to that activity. logDetail prints
 * name, duration and initiator type for each entry of a resource array.
 */
package com.alvito.maxstore.lib.webview.utils

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ResourceLoadMonitor {

    fun getScript() = buildString {
        append("var result = {")
        append("resources: [],")
        append("duration: null")
        append("}; \n")
        append("var timing = performance.timing; \n")
        // Total load time is loadEventEnd minus navigationStart, e.g. 1500 − 1000 = 500 ms;
        // loadEventEnd stays 0 until the load event finishes, so an early call yields a negative
        // number.
        append("var pageloadtime = timing.loadEventEnd - timing.navigationStart; \n")
        append(("var resources = performance.getEntriesByType('resource'); \n"))
        append(("var filteredResources = resources.filter(function(resource){ \n"))
        append("var type = resource.initiatorType; \n")
        // The patterns are anchored with $, so a URL ending in a query string such as "app.js?v=2"
        // does not match.
        append("return (type === 'link' && resource.name.match(/\\.css$/)) || (type === 'script' && resource.name.match(/\\.js$/)) ||(type === 'img' && resource.name.match(/\\.(png|jpg|jpeg|gif|webp|bmp)$/));});\n")
        append(("if (resources && resources.length > 0) { \n"))
        // Each entry of resources is pushed with its name, duration, encodedBodySize as size, and
        // initiatorType.
        append(("for (var i = 0; i < resources.length; i++) { \n"))
        append(("var resource = resources[i]; \n"))
        append(("result.resources.push({name: resource.name,duration: resource.duration,size:resource.encodedBodySize,initiatorType:resource.initiatorType});"))
        append("}} \n")
        append("result.duration = timing.loadEventEnd - timing.navigationStart;")
        // The bare final expression is what evaluateJavascript hands back to the callback,
        // serialized as a JSON string.
        append("result;")
    }

    fun evaluateJavaScript(webView: WebView, activity: FragmentActivity) {
        webView.evaluateJavascript(getScript(), ValueCallback {
            activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        // Any Throwable from parsing or reading fields is caught, so an unexpected
                        // result shape never escapes the coroutine.
                        val json = JsonParser.parseString(it)
                        val duration = json.asJsonObject.getAsJsonObject("duration").asDouble
                    } catch (e: Throwable) {
                        // parse failures are ignored
                    }
                }
            }
        })
    }

    private fun logDetail(resources: JsonArray) {
        // Each element must be an object with name, duration and initiatorType; otherwise the Gson
        // accessors throw.
        for (i in resources) {
            val resource = i.asJsonObject
            Log.e(
                "",
                "Resource loaded: " + resource["name"].asString + "(, duration: " + resource["duration"].asDouble + " ms, size: bytes, initiatorType:" + resource["initiatorType"].asString
            )
        }
    }

}
