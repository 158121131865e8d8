/*
 * Holds one page of GoodsElement items with paging counters and a has-next flag; nothing checks
 * these values against each other.
 */
package com.alvito.maxstore.mod.mall.model

data class PageResult(
    val size: Long,
    val total: Long,
    val page: Long,
    val pages: Long,
    val hasNext: Boolean,
    val list: List<GoodsElement>
)
