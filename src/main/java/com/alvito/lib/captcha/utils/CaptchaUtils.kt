/*
 * Gives the app one entry point to the captcha module. Each method forwards to CaptchaConfig
 * (enable flag, URL provider, URLs that need a captcha), to CaptchaManager (showing and
 * dismissing), or to CaptchaInterceptorManager (the OkHttp interceptor). init is the usual
 * starting call: it enables the feature, installs the default URL provider if none is set, and
 * registers the interceptor.
 */
package com.alvito.lib.captcha.utils

import android.content.Context
import com.alvito.lib.captcha.config.CaptchaConfig
import com.alvito.lib.captcha.config.CaptchaDefaultUrlProvider
import com.alvito.lib.captcha.config.CaptchaUrlProvider
import com.alvito.lib.captcha.manager.CaptchaInterceptorManager
import com.alvito.lib.captcha.manager.CaptchaManager
import com.alvito.maxstore.lib.webview.widget.CaptchaCallbackManager
import okhttp3.Interceptor

/**
 * 验证码模块对外公开接口
 */
object CaptchaUtils {
    
    /**
     * 初始化验证码模块
     */
    fun init() {
        // 启用验证码功能
        CaptchaConfig.enable()
        // 设置默认的验证码地址提供者
        if (CaptchaConfig.getCaptchaUrlProvider() == null) {
            // Filled in only when no provider is set, so a provider given through
            // setCaptchaUrlProvider before init is kept.
            CaptchaConfig.setCaptchaUrlProvider(CaptchaDefaultUrlProvider)
        }
        // 自动注册验证码拦截器
        registerInterceptor()
    }
    
    /**
     * 注册验证码拦截器
     * 内部方法，由 init() 自动调用
     */
    private fun registerInterceptor() {
        // Failures are swallowed, so init still leaves the feature enabled when registration
        // throws.
        try {
            CaptchaInterceptorManager.registerInterceptor()
        } catch (e: Exception) {
            // 注册失败时静默处理
        }
    }
    
    /**
     * 启用验证码功能
     */
    fun enable() {
        // Unlike init, this only sets the flag; it installs no provider and registers no
        // interceptor.
        CaptchaConfig.enable()
    }
    
    /**
     * 禁用验证码功能
     */
    fun disable() {
        CaptchaConfig.disable()
    }
    
    /**
     * 是否已启用验证码功能
     */
    fun isEnabled(): Boolean {
        return CaptchaConfig.isEnabled()
    }
    
    /**
     * 是否正在显示验证码
     */
    fun isShowing(): Boolean {
        return CaptchaManager.isShowing()
    }
    
    /**
     * 关闭验证码弹框
     */
    fun dismiss() {
        CaptchaManager.dismiss()
    }
    
    /**
     * 添加需要验证码验证的地址
     * @param url 需要验证码验证的地址
     */
    fun addCaptchaRequiredUrl(url: String) {
        CaptchaConfig.addCaptchaRequiredUrl(url)
    }
    
    /**
     * 移除需要验证码验证的地址
     */
    fun removeCaptchaRequiredUrl(url: String) {
        CaptchaConfig.removeCaptchaRequiredUrl(url)
    }
    
    /**
     * 获取验证码拦截器
     * 
     * @return OkHttp 拦截器实例，获取失败时为 null
     */
    fun getCaptchaInterceptor(): Interceptor? {
        return try {
            // Calls registerInterceptor again and returns its result, so every call goes through
            // registration. The result is null only when that call throws.
            CaptchaInterceptorManager.registerInterceptor()
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * 设置验证码地址提供者
     * 
     * @param provider 验证码地址提供者接口实现
     */
    fun setCaptchaUrlProvider(provider: CaptchaUrlProvider) {
        CaptchaConfig.setCaptchaUrlProvider(provider)
    }

    /**
     * 显示验证码验证（带回调）
     *
     * @param context 上下文
     * @param callback 验证结果回调
     */
    fun showCaptcha(context: Context, callback: CaptchaCallbackManager.CaptchaVerifyCallback) {
        // Adapts the web view module's CaptchaVerifyCallback to this module's CaptchaCallback,
        // which CaptchaManager takes, passing code and param unchanged.
        val captchaCallback = object : CaptchaCallback {
            override fun onCaptchaResult(code: Int?, captchaVerifyParam: String?) {
                callback.onCaptchaResult(code, captchaVerifyParam)
            }
        }
        CaptchaManager.showCaptcha(context, captchaCallback)
    }
}
