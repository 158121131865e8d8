/*
 * Hands out the captcha OkHttp interceptor by loading its class by name through reflection, and
 * falls back to a pass-through interceptor when that fails. The registered flag is set on the
 * first call and is cleared only by resetRegistration.
 */
package com.alvito.lib.captcha.manager

import okhttp3.Interceptor

/**
 * 验证码拦截器管理器
 * @description 统一管理验证码拦截器的注册
 */
object CaptchaInterceptorManager {

    /**
     * 拦截器是否已注册
     */
    private var registered = false

    /**
     * 注册验证码拦截器
     * @return captcha 验证码拦截器
     */
    fun registerInterceptor(): Interceptor {
        if (!registered) {
            // 注册拦截器
            registered = true
        }

        return try {
            // Each call creates a new instance, and the class needs a public no-argument
            // constructor.
            Class.forName("com.alvito.lib.captcha.interceptor.CaptchaInterceptor")
                .newInstance() as Interceptor
        } catch (e: Exception) {
            // 如果反射失败，返回空拦截器
            Interceptor { chain -> chain.proceed(chain.request()) }
        }
    }

    /**
     * 检查拦截器是否已注册
     * @return 是否已注册
     */
    fun isInterceptorRegistered(): Boolean {
        return registered
    }

    /**
     * 重置注册状态
     */
    fun resetRegistration() {
        registered = false
    }
}
