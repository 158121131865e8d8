/*
 * Null or empty urls return without doing anything; any other url goes straight to DownLoadZxUtils
 * with the activity.
 */
package com.alvito.maxstore.lib.webview.utils

import android.app.Activity

/**
 * Saves a web image (an http(s) address or a data:/base64 image) to the gallery; the work is done
 * by DownLoadZxUtils.
 */
object DownLoadUtils {
    fun saveImage(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) return
        DownLoadZxUtils.saveImage(activity, url)
    }
}
