/*
 * Holds card number, password or QR code input, each defaulting to empty.
 */
package com.alvito.maxstore.mod.login.bean

data class BindCardParams(
    val cardNumber: String? = "",
    val cardPassword: String? = "",
    val cardQrCode: String? = ""
)
