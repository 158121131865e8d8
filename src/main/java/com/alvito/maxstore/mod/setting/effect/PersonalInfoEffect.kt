/*
 * Sealed set of five effects: two singleton objects without data, two separate cases that each
 * carry a boolean success flag, and a toast case with a nullable message.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class PersonalInfoEffect {
    object ReLogin : PersonalInfoEffect()
    object HideLoading : PersonalInfoEffect()
    data class ReplyUpdateInfo(val success: Boolean) : PersonalInfoEffect()
    data class ReplyPersonalInfo(val success: Boolean) : PersonalInfoEffect()
    data class HideLoadingToast(val message: String?) : PersonalInfoEffect()
}
