/*
 * Defines the inputs the mobile login screen sends: field and checkbox updates, send-code and
 * login requests, and a travel config fetch.
 */
package com.alvito.maxstore.mod.login.effect

import android.content.Context

/**
 * The send-code and external SMS requests carry a Context. The mobile login token is non-null,
 * while phone and code values may be null.
 */
sealed class MobileLoginEvent {
    /** 外部短信验证码登陆 */
    data class LoginByExternalSms(val ctx: Context): MobileLoginEvent()
    /** 设置手机号 */
    data class SetPhoneValue(val v: String?): MobileLoginEvent()
    /** 设置验证码 */
    data class SetVerCodeValue(val v: String?): MobileLoginEvent()
    /** 获取验证码 */
    data class ActionSendCode(val ctx: Context): MobileLoginEvent()
    /** 设置是否勾选同意隐私 */
    data class SetPrivacyAgreeState(val v: Boolean): MobileLoginEvent()
    /** 设置发送验证码按钮状态 */
    data class SetSendCodeState(val state: Int): MobileLoginEvent()
    /** 极光取号登陆 */
    data class LoginBySocialiteMobile(val jiGuangToken: String): MobileLoginEvent()
    /** 获取旅行配置 */
    object FetchTravelConfig : MobileLoginEvent()
}
