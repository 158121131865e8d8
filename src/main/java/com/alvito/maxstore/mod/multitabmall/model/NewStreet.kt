/*
 * Immutable street record linked to its region through regionId; all five properties are required.
 */
package com.alvito.maxstore.mod.multitabmall.model

data class NewStreet(
    val code: Long,
    val jdAddressId: Long,
    val regionId: Long,
    val streetId: Long,
    val streetName: String
)
