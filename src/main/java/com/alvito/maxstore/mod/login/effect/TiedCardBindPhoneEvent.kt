/*
 * Closed set of inputs sent into the card-binding phone flow: field edits, sending a verification
 * code, privacy consent, binding with login, and login under a company id.
 */
package com.alvito.maxstore.mod.login.effect

import android.content.Context

sealed class TiedCardBindPhoneEvent {

    /**
     * 设置手机号的值
     */
    data class SetPhoneValue(val v: String?) : TiedCardBindPhoneEvent()

    /**
     * 设置验证码的值
     */
    data class SetVerCodeValue(val v: String?) : TiedCardBindPhoneEvent()

    /**
     * 发送验证码
     */
    data class ActionSendCode(val ctx: Context) : TiedCardBindPhoneEvent()

    /**
     * 设置隐私协议状态
     */
    data class SetPrivacyAgreeState(val v: Boolean) : TiedCardBindPhoneEvent()

    /**
     * Card number, password and QR code are all nullable, so whoever handles this event must check
     * which ones are present.
     */
    data class ActionBindAndLogin(
        val ctx: Context,
        val cardNo: String?,
        val cardPassword: String?,
        val cardQRCode: String?,
        val mOneCodeRedemptionStatus: Int,
        val mKindId: String?
    ) : TiedCardBindPhoneEvent()

    /**
     * The state is a bare Int; its allowed values are not limited here.
     */
    data class SetSendCodeState(val state: Int) : TiedCardBindPhoneEvent()

    data class ActionLoginWithCompany(val cid: Long) : TiedCardBindPhoneEvent()
}
