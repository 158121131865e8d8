/*
 * Objects are data-free requests compared by identity. Data classes carry one argument and compare
 * by value, so two SwitchCity events with the same id are equal.
 */
package com.alvito.maxstore.lib.webview.effect

import com.tencent.smtt.sdk.WebSettings

/**
 * Requests from the in-app web page screen, which uses Tencent X5 WebSettings.
 */
sealed class WebViewPageEvent {
    data class SetWebSetting(val setting: WebSettings?) : WebViewPageEvent()

    /** Switch the app's city on the backend to the given city id. */
    data class SwitchCity(val id: Long) : WebViewPageEvent()

    object CartCountEvent : WebViewPageEvent()

    object GetDeviceId : WebViewPageEvent()
}
