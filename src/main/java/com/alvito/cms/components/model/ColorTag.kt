/*
 * Holds an optional start and end color pair, both defaulting to null.
 */
package com.alvito.cms.components.model

data class ColorTag(
    val fromColor: String? = null,
    val toColor: String? = null
)
