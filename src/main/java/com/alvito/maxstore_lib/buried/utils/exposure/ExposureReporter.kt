package com.alvito.maxstore_lib.buried.utils.exposure

import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import org.json.JSONObject

/**
 * 曝光上报统一出口。
 */
object ExposureReporter {

    /**
     * 从 key-value 源数据构建 payload 并发送。
     *
     * 标准化与缺 traceId 等语义由 [ExposurePayloadBuilder.build] 定义；发送成功/丢弃由 [emit](JSONObject) 与 [ExposureDiagnostics] 记录。
     *
     * @param sourceData 供 [ExposurePayloadBuilder.build] 使用的原始字段（null 值忽略）
     */
    fun emit(sourceData: Map<String, Any?>) {
        emit(ExposurePayloadBuilder.build(sourceData))
    }

    fun emit(payload: JSONObject) {
        // Normalizing happens before the check, so a payload that arrived with an invalid trace id
        // is still sent, carrying a fresh id.
        val normalizedPayload = ExposurePayloadBuilder.normalize(payload)
        // Payloads without module and element names are logged as dropped and never reach
        // Tracking.
        if (!ExposurePayloadBuilder.hasRequiredFields(normalizedPayload)) {
            ExposureDiagnostics.logEmitDroppedInvalid(normalizedPayload)
            return
        }
        ExposureDiagnostics.logEmitSuccess(normalizedPayload)
        Tracking.exposureEventCms(normalizedPayload)
    }
}
