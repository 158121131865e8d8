/*
 * Holds logoImage and soft as nullable strings, each null unless passed in.
 */
package com.alvito.cms.components.model

data class PorcelainImageBean(
    val logoImage: String? = null,
    val soft: String? = null
)
