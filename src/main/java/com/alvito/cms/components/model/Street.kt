/*
 * Immutable value holding a Long id and two required, non-null name strings, compared by value.
 */
package com.alvito.cms.components.model

data class Street(
    val id: Long,
    val nameCh: String,
    val nameEn: String
)
