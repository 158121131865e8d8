/*
 * Writes the exposure pipeline's Logcat lines under one tag, with the amount of detail chosen by
 * whether this is a release build. Success and skip messages appear only in non-release builds.
 * Dropped and invalid payloads are always logged as warnings, and the full JSON is dumped only
 * when verbose. Fields are read with optString, so a missing key prints as empty text instead of
 * throwing.
 */
package com.alvito.maxstore_lib.buried.utils.exposure

import com.blankj.utilcode.util.LogUtils
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import org.json.JSONObject

/**
 * 曝光埋点诊断辅助。
 *
 * 非 Release 构建输出结构化 Logcat（含跳过原因、traceid）。
 * Release 仅记录发射异常类日志；payload 仅在非 Release 构建输出。
 */
object ExposureDiagnostics {

    /**
     * This is checked on every call rather than cached, so each log method follows
     * EnvStoreProvider's current answer.
     */
    fun verboseEnabled(): Boolean = !EnvStoreProvider.isReleaseBuild()

    fun logEmitSuccess(json: JSONObject) {
        if (!verboseEnabled()) return
        LogUtils.d(
            "GrowingIOUtils",
            "[DF_exposureEvent] emit_ok module=${json.optString("df_modulename")} element=${json.optString("df_elementname")} traceid=${json.optString("df_traceid")}"
        )
    }

    fun logEmitDroppedInvalid(json: JSONObject) {
        LogUtils.w(
            "GrowingIOUtils",
            "[DF_exposureEvent] emit_drop reason=missing_module_or_element module=${json.optString("df_modulename")} element=${json.optString("df_elementname")}"
        )
        if (verboseEnabled()) {
            LogUtils.json("GrowingIOUtils", json)
        }
    }

    fun logDispatcherPayloadInvalid(candidateKey: String, ruleLevel: RuleLevel, payload: JSONObject) {
        LogUtils.w(
            "GrowingIOUtils",
            "[DF_exposureEvent] skip key=$candidateKey rule=$ruleLevel reason=invalid_payload module=${payload.optString("df_modulename")} element=${payload.optString("df_elementname")}"
        )
        if (verboseEnabled()) {
            LogUtils.json("GrowingIOUtils", payload)
        }
    }

    /**
     * @param reason 跳过原因；详情见 [detail]。
     */
    fun logDispatcherSkip(candidateKey: String, ruleLevel: RuleLevel, reason: String, detail: String = "") {
        if (!verboseEnabled()) return
        // An empty detail adds nothing to the line, while detail "h=0" appends " detail=h=0" after
        // the reason.
        val suffix = if (detail.isNotEmpty()) " detail=$detail" else ""
        LogUtils.d(
            "GrowingIOUtils",
            "[DF_exposureEvent] skip key=$candidateKey rule=$ruleLevel reason=$reason$suffix"
        )
    }
}
