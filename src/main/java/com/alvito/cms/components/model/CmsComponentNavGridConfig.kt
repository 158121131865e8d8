/*
 * Groups a row value, titles and grid items, each nullable and defaulting to null.
 */
package com.alvito.cms.components.model

data class CmsComponentNavGridConfig(
    val row: Int? = null,
    val title: String? = null,
    val titleEn: String? = null,
    val list: ArrayList<CmsComponentNavGridItem>? = null
)
