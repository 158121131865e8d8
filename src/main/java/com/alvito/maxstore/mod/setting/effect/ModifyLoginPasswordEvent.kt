/*
 * Sealed event type with one case, carrying a password, a nullable SMS code and an integer page
 * type.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class ModifyLoginPasswordEvent {
    data class UpdateLoginPassword(
        val pwd: String,
        val smsCode: String?,
        val pageType: Int
    ) : ModifyLoginPasswordEvent()
}
