/*
 * Groups a keyword with two URL strings, each nullable and defaulting to null.
 */
package com.alvito.maxstore.mod.category.bean

data class KeyWordPlaceholderData(
    val keyWord: String? = null,
    val linkUrl: String? = null,
    val mediaUrl: String? = null
)
