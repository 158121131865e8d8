/*
 * Closed set of one-off results: ReLogin and HideLoading carry no data, while the other three
 * carry a nullable message or a success flag.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class BindNewMobileEffect {

    object ReLogin : BindNewMobileEffect()

    object HideLoading : BindNewMobileEffect()

    data class HideLoadingToast(val message: String?) : BindNewMobileEffect()

    data class ReplySendSmsCode(val success: Boolean) : BindNewMobileEffect()

    data class ReplyUpdateInfo(val success: Boolean) : BindNewMobileEffect()

}
