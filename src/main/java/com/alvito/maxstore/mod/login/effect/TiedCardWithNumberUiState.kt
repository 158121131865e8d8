/*
 * Immutable card-number binding state; both input values are nullable, but the QR code is not.
 */
package com.alvito.maxstore.mod.login.effect

data class TiedCardWithNumberUiState(
    val buttonState: Boolean = false,// 按钮状态
    val etCardNumberValue: String? = "",// 卡号
    val etCardPwdValue: String? = "",// 银码值
    val qRCodeValue: String = "", // 二维码
)
