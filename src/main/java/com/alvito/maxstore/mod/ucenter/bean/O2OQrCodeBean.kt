/*
 * Holds a card's QR code with its expiry and O2O flag; every field is nullable and defaults to
 * null.
 */
package com.alvito.maxstore.mod.ucenter.bean

data class O2OQrCodeBean(
    val cardId: Long? = null,
    val qrCode: String? = null,
    val expireIn: Long? = null,
    val o2O: Boolean? = null
)
