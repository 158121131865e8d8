/*
 * Immutable state for the card-binding screen; every field defaults to false or an empty string.
 */
package com.alvito.maxstore.mod.login.effect

data class TiedCardState(
    val buttonState: Boolean = false,
    val cardPassword: String = "",
    val cardQRCode: String = "",
)
