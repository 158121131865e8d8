/*
 * Collects values into a Gson JsonArray in put order, converting each value through
 * JsonCreator.toElement. create() hands back the same live array, not a copy.
 */
package com.alvito.maxstore.lib.nethard.request.user

import com.google.gson.JsonArray

/**
 * Builds a JSON array for a request body, one value per put (same conversions as JsonCreator).
 */
class JsonArrayCreator {
    private val array = JsonArray()

    fun put(value: Any?): JsonArrayCreator {
        array.add(JsonCreator.toElement(value))
        return this
    }

    fun create(): JsonArray = array
}
