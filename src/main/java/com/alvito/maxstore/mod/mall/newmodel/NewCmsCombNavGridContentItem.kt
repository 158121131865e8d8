/*
 * Pairs an optional navigation-grid config with an optional type string, both defaulting to null.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsCombNavGridContentItem(
    val config: NewCmsCombNavGridContentConfig? = null,
    val type: String? = null
)
