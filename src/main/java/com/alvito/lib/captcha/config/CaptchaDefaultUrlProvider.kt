/*
 * Builds the default captcha page URL from a CaptchaRequestContext. The environment picks a base
 * page, and that page is rebuilt with fixed and context-driven query parameters. A null or unknown
 * environment falls back to the same page as "release".
 */
package com.alvito.lib.captcha.config

import android.net.Uri

/**
 * 默认验证码URL提供者实现
 * 1. 基于环境变更选择默认域名
 * 2. 基于请求上下文注入 productType / source / mobile
 */
internal object CaptchaDefaultUrlProvider : CaptchaUrlProvider {

    override fun provideUrl(context: CaptchaRequestContext): String {
        // 1) 按环境确定基础域名
        val baseUrl = buildCaptchaUrlByEnvironment(context.environment)
        if (baseUrl.isBlank()) return "https://m.captcha-portal.example/fe-static-pages/captcha.html"

        val originalUri = try {
            Uri.parse(baseUrl)
        } catch (e: Throwable) {
            // 异常兜底返回原始 URL
            return baseUrl
        }

        // 2) 组装 source
        val source = mapProductTypeToSource(context.productType)

        // 3) 构建新的 Uri，保留原有 scheme/authority/path/fragment，并覆写或添加参数
        val builder = Uri.Builder().apply {
            // Only the scheme, authority, path and fragment are copied, so any query already on
            // the base URL is dropped before the new parameters are appended.
            originalUri.scheme?.let { scheme(it) }
            originalUri.encodedAuthority?.let { encodedAuthority(it) }
            originalUri.encodedPath?.let { encodedPath(it) }
            originalUri.encodedFragment?.let { encodedFragment(it) }
        }

        // productType is always sent as APP and position as center, whatever productType the
        // context holds.
        builder.appendQueryParameter("productType", "APP")
        builder.appendQueryParameter("position", "center")
        // source and mobile are added only when non-blank; for example, productType "BFD" with
        // mobile "123" yields
        // ...captcha.html?productType=APP&position=center&source=bfd&mobile=123.
        source?.takeIf { it.isNotBlank() }?.let { builder.appendQueryParameter("source", it) }
        context.mobile?.takeIf { it.isNotBlank() }?.let { builder.appendQueryParameter("mobile", it) }

        return builder.build().toString()
    }

    private fun buildCaptchaUrlByEnvironment(environment: String?): String {
        return when (environment) {

            "release" ->
                "https://m.captcha-portal.example/fe-static-pages/captcha.html"

            "stage" ->
                "https://m-stage.captcha-portal.example/fe-static-pages/captcha.html"

            "debug" ->
                "https://m-test05.captcha-portal.example/fe-static-pages/captcha.html"

            "dev" ->
                "https://m-dev.captcha-portal.example/fe-static-pages/captcha.html"

            else -> "https://m.captcha-portal.example/fe-static-pages/captcha.html"
        }
    }

    /**
     * 根据头部的 productType 映射 source 参数
     */
    private fun mapProductTypeToSource(headerProductType: String?): String? {
        // Only these two header values map to a source; anything else, including null, leaves the
        // parameter out.
        return when (headerProductType) {
            "BFD" -> "bfd"
            "ZHEN_XUAN" -> "dfw"
            else -> null
        }
    }
}
