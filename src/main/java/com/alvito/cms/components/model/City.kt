package com.alvito.cms.components.model

/**
 * A city record: a numeric id plus two required name strings, nameCh and nameEn.
 */
data class City(
    val id: Long,
    val nameCh: String,
    val nameEn: String
)
