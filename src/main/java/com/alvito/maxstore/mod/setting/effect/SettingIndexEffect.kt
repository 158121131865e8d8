/*
 * One-off results sent to the settings screen: loading, re-login, the logout outcome and the
 * payment password status.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class SettingIndexEffect {

    /**
     * Objects carry no data, so one shared instance serves every emission.
     */
    object ReLogin : SettingIndexEffect()

    object HideLoading : SettingIndexEffect()

    data class HideLoadingToast(val message: String?) : SettingIndexEffect()

    data class ReplyLoginOut(val success: Boolean) : SettingIndexEffect()

    data class ShowPaySettingView(val unionPayPwdStatus: Boolean?) : SettingIndexEffect()

}
