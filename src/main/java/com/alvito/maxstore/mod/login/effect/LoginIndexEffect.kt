/*
 * Lists the one-off outcomes of the login home screen, none carrying data.
 */
package com.alvito.maxstore.mod.login.effect

/**
 * 登录首页 - 视图业务逻辑
 * */
sealed class LoginIndexEffect {

    object ReplyGuestLogin : LoginIndexEffect()

    object ReplayTravelConfig : LoginIndexEffect()

    object ReplayLoginConfig : LoginIndexEffect()

}
