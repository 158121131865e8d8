/*
 * Builds one shared OkHttpClient lazily and returns that same instance to every caller of get.
 * Both get and cancelAll are synchronized on the object, so the client is built only once.
 * Requests pass through header, telemetry and logging interceptors, plus a captcha interceptor
 * when that class can be loaded at runtime.
 */
package com.alvito.maxstore.lib.nethard.factory

import com.alvito.maxstore.lib.nethard.interceptor.HeaderInterceptor
import com.alvito.maxstore.lib.nethard.interceptor.OpenTelemetryInterceptor
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.EnvType
import com.safframework.http.interceptor.AndroidLoggingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * http client
 */
@Suppress("JoinDeclarationAndAssignment")
object OKHttpFactory {
    /**
     * This is null until the first get and afterwards holds the client for good, so the
     * environment check for logging is read only once.
     */
    private var mSingleClient: OkHttpClient? = null

    private const val CONNECT_TIMEOUT = 15L
    private const val READ_TIMEOUT = 15L
    private const val WRITE_TIMEOUT = 15L

    @Synchronized
    fun get(): OkHttpClient {
        mSingleClient?.let {
            return it
        }

        val dispatcher = Dispatcher()
        // At most 10 requests run at once overall and 5 per host; further calls wait in the
        // dispatcher queue.
        dispatcher.maxRequests = 10
        dispatcher.maxRequestsPerHost = 5

        val builder = OkHttpClient.Builder()
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
        builder.dispatcher(dispatcher)
        builder.addInterceptor(HeaderInterceptor())
        builder.addInterceptor(OpenTelemetryInterceptor())
        // Logging is on in every environment except RELEASE.
        builder.addInterceptor(
            AndroidLoggingInterceptor.build(
                EnvStoreProvider.getEnvType() != EnvType.RELEASE,
                true
            )
        )
        
        // 尝试添加验证码拦截器（如果CaptchaInterceptor可用）
        addCaptchaInterceptorIfAvailable(builder)

        return builder.build().also {
            mSingleClient = it
        }
    }

    @Synchronized
    fun cancelAll() {
        // This does nothing if get has never been called; otherwise it cancels both queued and
        // running calls on the shared client.
        mSingleClient?.dispatcher?.cancelAll()
    }
    
    /**
     * 如果CaptchaInterceptor可用，添加验证码拦截器
     */
    private fun addCaptchaInterceptorIfAvailable(builder: OkHttpClient.Builder) {
        try {
            val captchaClass = Class.forName("com.alvito.lib.captcha.interceptor.CaptchaInterceptor")
            // The class needs a public no-arg constructor. A missing class, a failed construction
            // or a wrong type throws, the exception is swallowed, and the client is built without
            // this interceptor.
            val captchaInterceptor = captchaClass.newInstance() as Interceptor
            builder.addInterceptor(captchaInterceptor)
        } catch (e: Exception) {
            // CaptchaInterceptor不可用，忽略
        }
    }
}
