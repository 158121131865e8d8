/*
 * Sealed set of four effects: two singleton objects without data, a toast case with a nullable
 * message, and a case with a boolean success flag.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class ModifyNickNameEffect {
    object ReLogin : ModifyNickNameEffect()
    object HideLoading : ModifyNickNameEffect()
    data class HideLoadingToast(val message: String?) : ModifyNickNameEffect()
    data class ReplyUpdateInfo(val success: Boolean) : ModifyNickNameEffect()
}
