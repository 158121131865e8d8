package com.alvito.maxstore_lib.buried.utils.exposure

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 一次"局部刷新会话"的 traceId 上下文。
 *
 * 同一 context 内，相同 key 返回相同 df_traceid（只生成一次）。
 */
class TraceIdContext(
    /**
     * 本次局部刷新会话 ID。
     */
    val refreshSessionId: String
) {
    /**
     * key → df_traceid 映射。
     * 在本 context 的生命周期内，相同 key 只生成一次 traceId。
     */
    private val traceIdByKey = ConcurrentHashMap<String, String>()

    /**
     * 获取或创建 key 对应的 df_traceid。
     * 相同 key 后续调用均返回首次生成的 traceId（不可重复生成）。
     */
    fun getOrCreate(key: String): String =
        traceIdByKey.getOrPut(key) { generateTraceId() }

    /**
     * 获取已存在的 df_traceid；若 [key] 不存在则抛出 [IllegalStateException]。
     */
    fun require(key: String): String =
        traceIdByKey[key]
            ?: throw IllegalStateException("df_traceid missing for key=$key session=${refreshSessionId}")

    /**
     * 查询已存在的 traceId，不存在时返回 null。
     */
    fun tryGet(key: String): String? = traceIdByKey[key]

    /**
     * Uses the same format as ExposurePayloadBuilder.generateTraceId, so these ids pass its 32-hex
     * check unchanged.
     */
    companion object {
        /** 与 [ExposurePayloadBuilder.generateTraceId] 格式保持一致。 */
        fun generateTraceId(): String = UUID.randomUUID().toString().replace("-", "").lowercase()
    }
}
