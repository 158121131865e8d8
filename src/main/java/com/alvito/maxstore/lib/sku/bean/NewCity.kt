/*
 * Immutable city record; data-class equality and copy cover all seven fields, including
 * provinceId.
 */
package com.alvito.maxstore.lib.sku.bean

data class NewCity(
    val aleph: String,
    val cityCenter: Long,
    val cityEnName: String,
    val cityName: String,
    val id: Long,
    val pinyin: String,
    val provinceId: Long
)
