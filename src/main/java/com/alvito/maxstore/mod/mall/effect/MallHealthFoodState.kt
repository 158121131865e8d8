/*
 * Holds the paging position, which starts at page 1 by default.
 */
package com.alvito.maxstore.mod.mall.effect

data class MallHealthFoodState(
    // 当前页码
    val currentPage: Int = 1
)
