/*
 * Pairs two nullable colour strings, fromColor and toColor, both null by default.
 */
package com.alvito.maxstore.mod.mall.model

data class ColorTag (
        val fromColor: String? = null,
        val toColor: String? = null
)
