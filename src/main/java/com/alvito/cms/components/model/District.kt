/*
 * Holds a district's ID and two name strings, all required and immutable.
 */
package com.alvito.cms.components.model

data class District(
    val id: Long,
    val nameCh: String,
    val nameEn: String,
)
