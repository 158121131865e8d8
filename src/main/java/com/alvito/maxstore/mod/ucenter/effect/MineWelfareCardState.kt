/*
 * Immutable paging state whose currentPage starts at 1 unless given.
 */
package com.alvito.maxstore.mod.ucenter.effect

data class MineWelfareCardState(
    val currentPage: Int = 1
)
