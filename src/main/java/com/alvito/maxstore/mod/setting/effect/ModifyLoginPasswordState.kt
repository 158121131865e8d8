/*
 * Immutable state with one integer updateType, which is -1 unless set.
 */
package com.alvito.maxstore.mod.setting.effect

data class ModifyLoginPasswordState(
    val updateType: Int = -1
)
