/*
 * Value type for a city: an id and two names, all nullable and defaulting to null.
 */
package com.alvito.maxstore.mod.mall.bean

data class AddressReParseCity(
    val id: Long? = null,
    val nameCh: String? = null,
    val nameEn: String? = null,
)
