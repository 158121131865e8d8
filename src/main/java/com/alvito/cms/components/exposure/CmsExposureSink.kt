package com.alvito.cms.components.exposure

import android.view.View

import org.json.JSONObject

/**
 * Receives scroll state and exposure candidates, each registered under a key with its view and a
 * payload function that may return null, and hands out trace ids per key.
 */
interface CmsExposureSink {
    
    fun onScroll()
    fun onScrollIdle()
    
    fun registerL1StrictCandidate(
        key: String,
        view: View,
        payloadProvider: () -> JSONObject?
    )
    
    fun unregisterCandidate(
        key: String,
        resetPageExposure: Boolean
    )
    
    fun beginTraceIdRefresh(tag: String)
    
    fun getOrCreateTraceId(key: String): String
}
