/*
 * Carries one page of GoodsElement items; with no defaults, all six values must be supplied.
 */
package com.alvito.cms.components.model

data class PageResult(
    val size: Long,
    val total: Long,
    val page: Long,
    val pages: Long,
    val hasNext: Boolean,
    val list: List<GoodsElement>
)
