/*
 * Turns a map into a JSON exposure payload with null values dropped, and keeps df_traceid either
 * absent or a lowercase 32-character hex string; build and normalize both go through
 * normalizeInPlace.
 */
package com.alvito.cms.components.exposure

import java.util.Locale
import java.util.UUID

import org.json.JSONObject

object CmsExposurePayloadBuilder {

    const val KEY_TRACE_ID = "df_traceid"
    const val KEY_MODULE_NAME = "df_modulename"
    const val KEY_ELEMENT_NAME = "df_elementname"

    private val TRACE_ID_REGEX = Regex("^[0-9a-fA-F]{32}$")

    /**
     * Trims the input first; null or anything not exactly 32 hex digits is replaced by a fresh
     * random id.
     */
    fun ensureTraceId(input: String?): String {
        val normalized = input?.trim().orEmpty()
        return if (TRACE_ID_REGEX.matches(normalized)) normalized.lowercase(Locale.ROOT) else generateTraceId()
    }

    fun generateTraceId(): String {
        // A UUID string is 32 hex digits plus four dashes, so this result always passes
        // TRACE_ID_REGEX.
        return UUID.randomUUID().toString().replace("-", "").lowercase(Locale.ROOT)
    }

    fun build(sourceData: Map<String, Any?>): JSONObject {
        val out = JSONObject()
        sourceData.forEach { (key, value) ->
            if (value != null) out.put(key, value)
        }
        normalizeInPlace(out)
        return out
    }

    fun normalize(payload: JSONObject): JSONObject {
        normalizeInPlace(payload)
        return payload
    }

    fun hasRequiredFields(payload: JSONObject): Boolean {
        val moduleName = payload.optString(KEY_MODULE_NAME).trim()
        val elementName = payload.optString(KEY_ELEMENT_NAME).trim()
        return moduleName.isNotEmpty() && elementName.isNotEmpty()
    }

    private fun normalizeInPlace(payload: JSONObject) {
        // A missing trace id stays missing and a blank one is removed, so no id is generated for
        // either.
        if (!payload.has(KEY_TRACE_ID)) return
        val traceId = payload.optString(KEY_TRACE_ID).trim()
        if (traceId.isEmpty()) {
            payload.remove(KEY_TRACE_ID)
            return
        }
        payload.put(KEY_TRACE_ID, ensureTraceId(traceId))
    }
}
