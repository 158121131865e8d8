package com.alvito.lib.captcha.model

/**
 * 验证码请求体
 */
data class CaptchaRequestBean(
    val code: Int,
    val captchaVerifyParam: String
)
