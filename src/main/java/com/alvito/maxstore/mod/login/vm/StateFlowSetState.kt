/*
 * Gives MutableStateFlow a reducer-style setter built on update, which retries until its
 * compare-and-set succeeds.
 */
package com.alvito.maxstore.mod.login.vm

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Replaces the state with the reducer's copy of it, atomically: `_uiState.setState { copy(x = 1) }`.
 */
internal inline fun <T> MutableStateFlow<T>.setState(reducer: T.() -> T) {
    update { it.reducer() }
}
