/*
 * Immutable region record linked to a city through cityId; all four properties are required and
 * non-null.
 */
package com.alvito.maxstore.mod.multitabmall.model

data class NewRegion(
    val cityId: Long,
    val regionEnName: String,
    val regionId: Long,
    val regionName: String
)
