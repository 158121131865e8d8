/*
 * Lists the two requests ShoppingCartWebVM handles: applying web settings and fetching a device
 * id.
 */
package com.alvito.maxstore.mod.shoppingcart.effect

import com.tencent.smtt.sdk.WebSettings

sealed class ShoppingCartWebEvent {
    data class SetWebSetting(val setting: WebSettings) : ShoppingCartWebEvent()
    object GetDeviceId : ShoppingCartWebEvent()
}
