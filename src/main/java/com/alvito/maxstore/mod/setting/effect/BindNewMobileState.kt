/*
 * Immutable form snapshot defaulting to false, empty strings and 0; change it by copy() rather
 * than mutation.
 */
package com.alvito.maxstore.mod.setting.effect

data class BindNewMobileState(
    /**
     * 下一步按钮是否可点击
     */
    val buttonState: Boolean = false,
    /**
     * 手机号
     */
    val etPhoneValue: String? = "",
    /**
     * 验证码
     */
    val etVerCodeValue: String? = "",
    /**
     * 发送验证码按钮状态
     */
    val sendCodeState: Int = 0
)
