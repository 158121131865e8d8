/*
 * Sealed set of one-shot results for the account write-off screen: relogin, hiding loading with an
 * optional toast message, protocol text, write-off outcome, and the info refresh after write-off.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class WrittenOffAccountEffect {

    object ReLogin : WrittenOffAccountEffect()

    data class HideLoadingToast(val message:String?):WrittenOffAccountEffect()

    object HideLoading:WrittenOffAccountEffect()

    /**
     * 用户注销协议返回
     */
    data class ReplyWrittenOffProtocol(val data:String?):WrittenOffAccountEffect()

    /**
     * 用户注销返回
     */
    data class ReplyWrittenOffAccount(val success:Boolean?):WrittenOffAccountEffect()

    /**
     * 注销后更新用户信息
     */
    data class ReplyUpdateInfo(val success: Boolean):WrittenOffAccountEffect()
}
