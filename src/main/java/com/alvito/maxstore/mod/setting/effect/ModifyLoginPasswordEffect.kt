/*
 * Sealed set of password-change outcomes: singletons for re-login and hiding loading, and data
 * classes carrying a success flag or message.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class ModifyLoginPasswordEffect {

    object ReLogin : ModifyLoginPasswordEffect()
    object HideLoading : ModifyLoginPasswordEffect()
    data class ReplyUpdateInfo(val success: Boolean) : ModifyLoginPasswordEffect()


    data class HideLoadingToast(val message: String?) : ModifyLoginPasswordEffect()

    data class ReplyLoginOut(val success: Boolean) : ModifyLoginPasswordEffect()

}
