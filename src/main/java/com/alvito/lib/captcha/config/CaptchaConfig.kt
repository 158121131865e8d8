/*
 * Holds process-wide captcha settings in one singleton: an on/off flag, a fixed captchaUrl, an
 * optional URL provider and a set of URL fragments. buildCaptchaUrl lets a registered provider
 * fully replace CaptchaDefaultUrlProvider, and isCaptchaRequired checks request URLs against the
 * fragment set.
 */
package com.alvito.lib.captcha.config

/**
 * 验证码配置类
 * @description 验证码模块的配置管理
 */
object CaptchaConfig {

    private var enabled: Boolean = true

    /**
     * 验证码URL
     */
    var captchaUrl: String = "file:///android_asset/captcha_test.html"

    /**
     * 可自定义的验证码URL构建器（可选）
     */
    private var urlProvider: CaptchaUrlProvider? = null

    // 验证码必要的URL列表
    private val requiredUrls = mutableSetOf<String>()

    /**
     * 启用验证码
     */
    fun enable() {
        enabled = true
    }

    /**
     * 禁用验证码
     */
    fun disable() {
        enabled = false
    }

    /**
     * 是否已启用
     */
    fun isEnabled() = enabled

    /**
     * 设置自定义的验证码URL构建器
     */
    fun setCaptchaUrlProvider(provider: CaptchaUrlProvider) {
        urlProvider = provider
    }

    /**
     * 获取自定义的验证码URL构建器
     */
    fun getCaptchaUrlProvider(): CaptchaUrlProvider? = urlProvider

    /**
     * 构建验证码URL：优先使用外部自定义Provider，其次使用默认实现
     */
    fun buildCaptchaUrl(context: CaptchaRequestContext): String {
        // provideUrl returns a non-null String, so the default provider is used only when no
        // custom provider has been set.
        return urlProvider?.provideUrl(context) ?: CaptchaDefaultUrlProvider.provideUrl(context)
    }

    /**
     * 添加验证码必要URL
     */
    fun addCaptchaRequiredUrl(url: String) {
        requiredUrls.add(url)
    }

    /**
     * 移除验证码必要URL
     */
    fun removeCaptchaRequiredUrl(url: String) {
        requiredUrls.remove(url)
    }

    /**
     * 获取验证码必要URL列表
     */
    fun getCaptchaRequiredUrls(): Set<String> = requiredUrls.toSet()

    /**
     * 检查URL是否是验证码必要URL
     */
    fun isCaptchaRequired(url: String): Boolean {
        return requiredUrls.any { url.contains(it) }
    }

}
