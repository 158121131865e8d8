/*
 * Holds the phone login form's values as read-only fields, so changes need copy(); defaults are
 * empty inputs, a disabled button, no privacy consent and countdown state 0.
 */
package com.alvito.maxstore.mod.login.effect

data class MobileLoginState(
    //表示登录按钮是否可用
    val buttonState: Boolean = false,
    //表示用户输入的手机号
    val etPhoneValue: String? = "",
    //表示用户输入的验证码
    val etVerCodeValue: String? = "",
    //表示是否同意隐私协议
    val privacyAgreeState: Boolean = false,
    //表示验证码倒计时的状态
    val sendCodeState: Int = 0
)
