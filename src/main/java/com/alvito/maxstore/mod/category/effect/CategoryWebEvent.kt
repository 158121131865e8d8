/*
 * Declares the category web screen events: applying the given Tencent SDK web settings, and a
 * payload-free request for the device id.
 */
package com.alvito.maxstore.mod.category.effect

import com.tencent.smtt.sdk.WebSettings

sealed class CategoryWebEvent{
    data class SetWebSetting(val setting: WebSettings):CategoryWebEvent()

    object GetDeviceId:CategoryWebEvent()
}
