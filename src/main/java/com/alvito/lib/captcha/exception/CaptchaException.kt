package com.alvito.lib.captcha.exception

/**
 * 验证码异常类
 * @description 验证码相关异常
 */
class CaptchaException(message: String) : Exception(message)
