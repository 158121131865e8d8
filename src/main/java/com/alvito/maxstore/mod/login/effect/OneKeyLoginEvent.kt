/*
 * Sealed set of one-key login inputs: a login carrying a non-null token, or a guest-mode login.
 */
package com.alvito.maxstore.mod.login.effect

sealed class OneKeyLoginEvent {
    /**
     * 使用社交账号登录
     *
     * @property jiGuangToken 极光的token，用于用户身份验证，不能为null
     */
    data class LoginBySocialiteMobile(val jiGuangToken: String) : OneKeyLoginEvent()

    /**
     * 游客模式登录事件。
     */
    object GuestModeLogin : OneKeyLoginEvent()
}
