/*
 * Pairs one placeholder's link URL with its media URL, both optional.
 */
package com.alvito.maxstore.mod.category.bean

data class CategoryTopOperatingData(
    val linkUrl: String? = null,
    val mediaUrl: String? = null
)
