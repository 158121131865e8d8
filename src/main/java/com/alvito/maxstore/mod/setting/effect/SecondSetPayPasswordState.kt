/*
 * Immutable form state for setting the payment password; update it by copying with changed fields.
 */
package com.alvito.maxstore.mod.setting.effect

data class SecondSetPayPasswordState(
    val buttonState: Boolean = false,
    val etPhoneValue: String? = "",
    val etVerCodeValue: String? = "",
    val sendCodeState: Int = 0
)
