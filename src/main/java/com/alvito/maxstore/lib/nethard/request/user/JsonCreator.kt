/*
 * Builds a Gson JsonObject with chained calls, sending every value through toElement: null stays
 * JSON null, JSON elements pass through, and Gson turns anything else into a tree. Putting the
 * same key twice replaces the earlier value, because JsonObject.add overwrites. create() returns
 * the live object, so later calls still change it.
 */
package com.alvito.maxstore.lib.nethard.request.user

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Builds a request's JSON object step by step: addProperty/put take strings, numbers, booleans,
 * chars, JSON elements or any other bean (serialised by Gson); a null value is kept as JSON null.
 * create() returns the object.
 */
class JsonCreator {
    private val json = JsonObject()

    fun addProperty(key: String, value: Any?): JsonCreator {
        json.add(key, toElement(value))
        return this
    }

    fun put(key: String, value: Any?): JsonCreator = addProperty(key, value)

    fun add(key: String, value: JsonElement?): JsonCreator {
        json.add(key, value ?: JsonNull.INSTANCE)
        return this
    }

    fun create(): JsonObject = json

    companion object {
        private val gson = Gson()

        /**
         * JsonArrayCreator shares this, so both builders convert values alike: 5 becomes a JSON
         * number and "a" a JSON string.
         */
        internal fun toElement(value: Any?): JsonElement = when (value) {
            null -> JsonNull.INSTANCE
            is JsonElement -> value
            else -> gson.toJsonTree(value)
        }
    }
}
