/*
 * Immutable state with one integer updateType, which is -1 unless set, the same shape as the
 * login-password state.
 */
package com.alvito.maxstore.mod.setting.effect

data class PersonalInfoState(
    val updateType: Int = -1
)
