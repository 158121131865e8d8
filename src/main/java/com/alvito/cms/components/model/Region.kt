/*
 * Pairs a numeric region id with its Chinese and English names.
 */
package com.alvito.cms.components.model

data class Region(
    val id: Long,
    val nameCh: String,
    val nameEn: String
)
