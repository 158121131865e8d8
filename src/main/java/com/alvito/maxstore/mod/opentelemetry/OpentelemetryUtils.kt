/*
 * Builds client-kind spans on the global OpenTelemetry tracer and ends each one immediately, doing
 * nothing until AliOpenTelemetry reports it is initialized. One method writes caller-supplied
 * device fields under a fixed span name. The other copies a caller's string map, then appends
 * device, app version, hashed member token, company, access domain and environment attributes.
 * Both catch every Throwable and end any span already started.
 */
package com.alvito.maxstore.mod.opentelemetry

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.SpanKind

object OpentelemetryUtils {
    /**
     * 用户自定义记录上报
     */
    fun userDefinedLogReporting(
        content: String?, code: String?, resultStatus: String?,
        appKey: String?, specMobile: String?, specOs: String?, appVersion: String?
    ) {
        var span: Span? = null
        try {
            if (!AliOpenTelemetry.isInitialized()) {
                return
            }
            // The tracer scope and span name are fixed here whatever the caller passes, and the
            // span starts and ends within this call.
            span = GlobalOpenTelemetry.getTracer("bfd-app-android-api").spanBuilder("jVerificationServicesStatus")
                .setSpanKind(SpanKind.CLIENT).startSpan()
            span?.setAttribute("content", content) //内容
            span?.setAttribute("code", code) //code
            span?.setAttribute("resultStatus", resultStatus) //状态
            // The appKey argument is written under the Device-No key.
            span?.setAttribute("Device-No", appKey) //appKey
            span?.setAttribute("Spec-Mobile", specMobile) //设备型号
            span?.setAttribute("Spec-OS", specOs)
            span?.setAttribute("App-Version", appVersion)
            span?.end()
        } catch (e: Throwable) {
            span?.end()
        }
    }

    fun addCustomTraceWith(scopeName: String, spanName: String, attributes: HashMap<String, String>) {
        var span: Span? = null
        try {
            if (!AliOpenTelemetry.isInitialized()) {
                return
            }
            span = GlobalOpenTelemetry.getTracer(scopeName).spanBuilder(spanName)
                .setSpanKind(SpanKind.CLIENT).startSpan()
            // Caller entries are set first, so the fixed keys below replace a caller key of the
            // same name, such as Spec-OS, while a key like platform is kept.
            for (key in attributes.keys) {
                attributes[key]?.let { span?.setAttribute(key, it) }
            }

            span?.setAttribute("Device-No", DeviceUtils.getUniqueDeviceId())
            span?.setAttribute("Spec-Mobile", DeviceUtils.getModel()) //设备型号
            span?.setAttribute("Spec-OS", DeviceUtils.getSDKVersionName())
            span?.setAttribute("App-Version", AppUtils.getAppVersionName())

            // The token leaves only as a SHA-256 hex string, and only when it is non-empty;
            // getDomainInfo is fetched again for each field.
            val token = MemberInfoManager.getDomainInfo()?.token
            if (token.isNullOrEmpty().not()) {
                span?.setAttribute("token", EncryptUtils.encryptSHA256ToString(token))
            }
            val company = MemberInfoManager.getDomainInfo()?.mallUnionCode
            if (company.isNullOrEmpty().not()) {
                span?.setAttribute("company", company)
            }

            // Access-Domain is added only when a shop exists and its domain is non-empty.
            UnityShopProvider.getUnityShop()?.accessDomain?.let { accessDomain ->
                if (accessDomain.isNotEmpty()) {
                    span?.setAttribute("Access-Domain", accessDomain)
                }
            }

            span?.setAttribute("environment", EnvStoreProvider.getEnvType().k)

            span?.end()
        } catch (_: Throwable) {
            span?.end()
        }
    }
}
