/*
 * Immutable page counter for the slice list, starting at page 1.
 */
package com.alvito.maxstore.mod.ucenter.effect

data class UCenterIndexSliceState(val currentPage: Int = 1)
