/*
 * Pairs an optional Config with a type string, both null by default.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class Item(
    val config: Config? = null,
    val type: String? = null
)
