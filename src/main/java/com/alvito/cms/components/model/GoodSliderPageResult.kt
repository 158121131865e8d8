/*
 * Carries one page of goods items plus paging counts.
 */
package com.alvito.cms.components.model

/**
 * Only list has no default, so it must be passed.
 */
data class GoodSliderPageResult(
    val size: Long? = null,
    val total: Long? = null,
    val page: Long? = null,
    val pages: Long? = null,
    val hasNext: Boolean? = false,
    val list: List<GoodSliderGoodsElement>
)
