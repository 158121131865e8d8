/*
 * Immutable street record; equality compares all five fields, regionId included.
 */
package com.alvito.maxstore.lib.sku.bean

data class NewStreet(
    val code: Long,
    val jdAddressId: Long,
    val regionId: Long,
    val streetId: Long,
    val streetName: String
)
