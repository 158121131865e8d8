/*
 * Closed set of requests for the web user-center screen; only SetWebSetting carries data, a
 * WebSettings instance.
 */
package com.alvito.maxstore.mod.ucenter.effect

import com.tencent.smtt.sdk.WebSettings

/**
 * @Description 个人中心Events
 */
sealed class UCenterWebEvent {
    data class SetWebSetting(val setting: WebSettings) : UCenterWebEvent()
    object GetDeviceId : UCenterWebEvent()
    object FetchPersonalInfo : UCenterWebEvent()
}
