/*
 * Sealed set of four effects: two singleton objects without data, a toast case with a nullable
 * message, and a pay-password case with a boolean success flag.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class SecondSetPayPasswordEffect {
    object ReLogin : SecondSetPayPasswordEffect()
    object HideLoading : SecondSetPayPasswordEffect()
    data class HideLoadingToast(val message: String?) : SecondSetPayPasswordEffect()
    data class ReplyModifyPayPassword(val success: Boolean) : SecondSetPayPasswordEffect()
}
