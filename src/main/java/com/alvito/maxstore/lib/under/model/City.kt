/*
 * City record whose fields all default to null, so any subset can be supplied.
 */
package com.alvito.maxstore.lib.under.model

data class City(
    val aleph: String? = null,
    val cityCenter: Long? = null,
    val cityEnName: String? = null,
    val cityName: String? = null,
    val id: Long? = null,
    val pinyin: String? = null,
    val provinceId: Long? = null
)
