/*
 * Location record; every field is nullable and defaults to null.
 */
package com.alvito.maxstore.lib.under.model

data class CityInfo(
    val id: Long? = null,
    val districtId: Long? = null,
    val aleph: String? = null,
    val pinyin: String? = null,
    val nameCh: String? = null,
    val nameEn: String? = null,
    val longitude: String? = null,
    val latitude: String? = null
)
