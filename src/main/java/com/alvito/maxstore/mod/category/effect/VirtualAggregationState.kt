/*
 * Immutable paging and category filter state, changed by copying.
 */
package com.alvito.maxstore.mod.category.effect

/**
 * Defaults describe a first load: refresh on, no filters, page 1.
 */
data class VirtualAggregationState(
    // 刷新
    val isRefresh: Boolean = true,
    // 二级分类id、三级分类id
    val secondCategoryId: String? = null,
    val thirdCategoryId: String? = null,

    // 最后一个商品id
    val lastGoodsIndex: String? = null,

    // 请求的页数
    val pageIndex: Int = 1
)
