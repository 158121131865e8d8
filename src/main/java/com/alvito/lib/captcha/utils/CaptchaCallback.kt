package com.alvito.lib.captcha.utils

/**
 * 验证码结果回调接口
 */
interface CaptchaCallback {
    /**
     * 验证码结果回调
     * @param code 验证码结果码，-1表示取消
     * @param captchaVerifyParam 验证码验证参数
     */
    fun onCaptchaResult(code: Int?, captchaVerifyParam: String?)
}
