/*
 * Lists the three parameterless actions the login index screen can request; each is a singleton
 * object.
 */
package com.alvito.maxstore.mod.login.effect

sealed class LoginIndexEvent {
    /** 游客模式登录 */
    object GuestModeLogin : LoginIndexEvent()

    /** 获取旅行配置 */
    object FetchTravelConfig : LoginIndexEvent()

    /** 获取登录配置 */
    object GetLoginConfig : LoginIndexEvent()
}
