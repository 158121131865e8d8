package com.alvito.lib.captcha.config

/**
 * 验证码URL构建上下文数据模型
 */
data class CaptchaRequestContext(
    val productType: String? = null,
    val mobile: String? = null,
    val environment: String? = null,
    val channel: String? = null,
)
