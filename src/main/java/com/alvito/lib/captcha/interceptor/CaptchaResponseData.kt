package com.alvito.lib.captcha.interceptor

/**
 * 验证码响应数据
 * @param code 响应代码
 * @param message 响应消息
 * @param success 是否成功
 */
data class CaptchaResponseData(
    val code: String,
    val message: String?,
    val success: Boolean
)
