/*
 * Pairs an optional configuration with a type string, and a Bean holds one of these.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsPorcelainContentItem(
    val config: NewCmsPorcelainContentConfig? = null,
    val type: String? = null
)
