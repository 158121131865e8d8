/*
 * Starts the GrowingIO SDK for the given Application with one fixed configuration.
 */
package com.alvito.maxstore_lib.buried

import android.app.Application

import com.growingio.android.sdk.collection.Configuration
import com.growingio.android.sdk.collection.GrowingIO

object BuriedInitiator {
    fun initialise(app: Application) {
        // Turns off exception upload, debug mode, test mode and WebView tracking, and sets the
        // flush interval to 5 * 1000 = 5000.
        val configuration = Configuration()
            .setUploadExceptionEnable(false) // 关闭异常日志上报
            .setTrackerHost("https://tracker.example")
            .setDebugMode(false)
            .setTestMode(false)
            .setChannel("示例渠道")
            .setFlushInterval(5 * 1000)
            .setTrackWebView(false)
        GrowingIO.startWithConfiguration(app, configuration)
    }
}
