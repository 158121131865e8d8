/*
 * addProperty returns this for chaining; create returns the internal JSONObject itself, so later
 * additions still change it.
 */
package com.alvito.maxstore_lib.buried.utils

import org.json.JSONObject

/**
 * Builds a tracking payload (org.json) key by key; null values are left out.
 */
class BuriedJsonCreator {
    private val json = JSONObject()

    fun addProperty(key: String, value: Any?): BuriedJsonCreator {
        if (value != null) json.put(key, value)
        return this
    }

    fun create(): JSONObject = json
}
