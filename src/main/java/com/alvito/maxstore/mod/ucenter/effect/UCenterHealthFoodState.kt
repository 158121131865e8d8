/*
 * Immutable page counter for this state, starting at 1; a new page means a new instance, such as
 * one made with copy.
 */
package com.alvito.maxstore.mod.ucenter.effect

data class UCenterHealthFoodState(val currentPage: Int = 1)
