/*
 * Immutable bind-phone form state; the defaults give empty inputs, false flags and sendCodeState
 * 0.
 */
package com.alvito.maxstore.mod.login.effect

data class TiedCardBindPhoneUiState(
    val buttonState: Boolean = false,
    val etPhoneValue: String? = "",
    val etVerCodeValue: String? = "",
    val privacyAgreeState: Boolean = false,
    val sendCodeState: Int = 0,
)
