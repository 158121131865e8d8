/*
 * Chooses between two fixed guest-mode codes based on the product type.
 */
package com.alvito.maxstore.lib.under.config

import android.text.TextUtils

import com.alvito.maxstore.lib.under.env.UnityShopProvider

object FakeConfig {

    const val guest_mode_code = "000000"

    const val guest_zx_mode_code = "111111"

    val gustModeCode: String @JvmName("gustModeCodeValue") get() = getGustModeCode()

    /**
     * Product type "WEB" gives guest_mode_code; any other value, including null, gives
     * guest_zx_mode_code.
     */
    fun getGustModeCode(): String {
        return if (TextUtils.equals(UnityShopProvider.getProductType(), "WEB")) {
            guest_mode_code
        } else {
            guest_zx_mode_code
        }
    }
}
