/*
 * Immutable region record; equality compares all four fields, cityId included.
 */
package com.alvito.maxstore.lib.sku.bean

data class NewRegion(
    val cityId: Long,
    val regionEnName: String,
    val regionId: Long,
    val regionName: String
)
