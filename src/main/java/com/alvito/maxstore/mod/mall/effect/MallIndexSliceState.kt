/*
 * Immutable slice state whose currentPage defaults to 1; change it through copy().
 */
package com.alvito.maxstore.mod.mall.effect

data class MallIndexSliceState(
    val currentPage: Int = 1
)
