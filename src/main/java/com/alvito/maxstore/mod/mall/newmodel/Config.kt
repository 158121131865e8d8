/*
 * Wraps one optional content string, which is null unless given.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class Config(
    val content: String? = null
)
