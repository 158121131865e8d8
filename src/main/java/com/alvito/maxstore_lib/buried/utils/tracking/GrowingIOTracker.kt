/*
 * Sends one named event with its JSON payload to the GrowingIO SDK. Release builds send it
 * directly. All other builds first log the event name and the pretty-printed payload, then send
 * the same event, so only the logging differs between the two branches.
 */
package com.alvito.maxstore_lib.buried.utils.tracking

import com.blankj.utilcode.util.LogUtils
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.growingio.android.sdk.collection.GrowingIO
import org.json.JSONObject

object GrowingIOTracker {
    const val TAG = "GrowingIOTracker"

    fun track(eventName: String, payload: JSONObject) {
        val growingIO = GrowingIO.getInstance()
        if (EnvStoreProvider.isReleaseBuild()) {
            growingIO.track(eventName, payload)
        } else {
            LogUtils.d(TAG, "[$eventName]")
            LogUtils.json(TAG, payload)
            growingIO.track(eventName, payload)
        }
    }
}
