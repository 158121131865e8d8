package com.alvito.maxstore.mod.login.effect

/**
 * 账号登录 - 页面状态
 * */
data class AccountLoginState(
    val buttonState: Boolean = false,
    val etAccountInput: String? = "",
    val etPassword: String? = "",
    val privacyAgreeState: Boolean = false,
    val isEyeOpen : Boolean = false
)
