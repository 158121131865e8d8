/*
 * A lazily created singleton whose getClient builds a new location client on the application
 * context, so no client keeps an activity alive.
 */
package com.alvito.maxstore.lib.maps

import android.content.Context
import android.util.Log
import com.amap.api.location.AMapLocationClient

/**
 * Makes AMap (Gaode) location clients. Each caller gets its own client, sets its listener and
 * starts/stops it; null when the location service cannot be created on this device.
 */
class GDMapFactory private constructor() {

    fun getClient(context: Context): AMapLocationClient? {
        // Any exception from the client constructor is logged at warning level and turned into
        // null.
        return runCatching { AMapLocationClient(context.applicationContext) }
            .onFailure { Log.w(TAG, "no location client", it) }
            .getOrNull()
    }

    companion object {
        private const val TAG = "GDMapFactory"
        private val instance by lazy { GDMapFactory() }

        @JvmStatic
        fun getIns(): GDMapFactory = instance
    }
}
