package com.alvito.lib.captcha.config

/**
 * 验证码URL提供者接口
 * 允许外部通过实现该接口来完全接管URL构建逻辑。
 */
interface CaptchaUrlProvider {
    /**
     * 基于上下文信息构建验证码URL
     * @return 返回可用的验证码URL
     */
    fun provideUrl(context: CaptchaRequestContext): String
}
