/*
 * Describes one city; all fields are required and non-null, tied to a province by provinceId.
 */
package com.alvito.maxstore.mod.multitabmall.model

data class NewCity(
    val aleph: String,
    val cityCenter: Long,
    val cityEnName: String,
    val cityName: String,
    val id: Long,
    val pinyin: String,
    val provinceId: Long
)
