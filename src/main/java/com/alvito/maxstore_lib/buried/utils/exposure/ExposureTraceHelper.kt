package com.alvito.maxstore_lib.buried.utils.exposure

import java.net.URLEncoder
import org.json.JSONObject

/**
 * 曝光链路 traceId 相关胶水：按 key 取/写 payload、与跳转 URL 的 dfTraceId 拼接。
 * 缓存与生成仍由 [ExposureDispatcher] 负责。
 */
object ExposureTraceHelper {

    /** 跳转类 URL 使用的 query 参数名 */
    const val DF_TRACE_QUERY_NAME: String = "dfTraceId"

    /**
     * 按 [key] 从 [dispatcher] 获取或创建 `df_traceid`；[dispatcher] 为 null 时返回 null。
     */
    fun traceIdForKey(dispatcher: ExposureDispatcher?, key: String): String? {
        return dispatcher?.getOrCreateTraceId(key)
    }

    /**
     * 按 [key] 向 [payload] 写入/复用 `df_traceid`；取不到 traceId 时不写入。
     */
    fun putDfTraceIdForKey(dispatcher: ExposureDispatcher?, key: String, payload: JSONObject) {
        // With no dispatcher the payload is left untouched; no trace id is generated here.
        val traceId = traceIdForKey(dispatcher, key) ?: return
        payload.put(ExposurePayloadBuilder.KEY_TRACE_ID, traceId)
    }

    /**
     * 在已经构造好的跳转 URL 上追加 `dfTraceId`（参数名由 [DF_TRACE_QUERY_NAME] 统一）。
     */
    fun appendDfTraceIdQuery(url: String, traceId: String?): String {
        if (traceId.isNullOrEmpty()) return url
        // Only checks for "?", so a URL with a fragment gets the parameter after the "#".
        val joiner = if (url.contains("?")) "&" else "?"
        // Hex ids encode unchanged; encoding only matters for ids that are not hex.
        return url + joiner + "$DF_TRACE_QUERY_NAME=" + URLEncoder.encode(traceId, "UTF-8")
    }
}
