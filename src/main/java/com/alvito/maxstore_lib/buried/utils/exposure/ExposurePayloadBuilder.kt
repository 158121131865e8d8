package com.alvito.maxstore_lib.buried.utils.exposure

import java.util.UUID
import org.json.JSONObject

/**
 * 曝光 payload 组装入口：统一 traceId、统一必要字段校验。
 */
object ExposurePayloadBuilder {

    // 约束：df_traceid 必须是 32 位十六进制（允许大小写混写，内部会转小写）
    private val TRACE_ID_REGEX = Regex("^[0-9a-fA-F]{32}$")

    // 曝光上报中使用的标准化字段名
    const val KEY_ELEMENT_NAME = "df_elementname"
    const val KEY_MODULE_NAME = "df_modulename"
    const val KEY_TRACE_ID = "df_traceid"

    /**
     * 确保 traceId 为 32 位小写十六进制字符串。
     * - 若 [input] 为空 / null / 不合法，则返回新生成的 traceId
     * - 合法时返回小写后的 traceId
     */
    fun ensureTraceId(input: String?): String {
        // Trimming first means a padded but otherwise valid id is kept rather than replaced; null
        // becomes empty, fails the regex and gets a fresh id.
        val raw = input?.trim().orEmpty()
        // Lowercasing keeps one id from showing up as two spellings, e.g. "ABC…" and "abc…".
        return if (raw.matches(TRACE_ID_REGEX)) raw.lowercase() else generateTraceId()
    }

    /**
     * 生成新的 traceId（32 位小写十六进制）。
     */
    fun generateTraceId(): String = UUID.randomUUID().toString().replace("-", "").lowercase()

    /**
     * 从 key-value 源数据生成标准化后的曝光 payload。
     *
     * 过滤掉值为 `null` 的字段，再就地修正已携带的 traceId。
     */
    fun build(sourceData: Map<String, Any?>): JSONObject {
        val payload = JSONObject()
        sourceData.forEach { (key, value) ->
            if (value != null) {
                // Null values are skipped because JSONObject.put with null removes the key instead
                // of storing a null.
                payload.put(key, value)
            }
        }
        normalizeInPlace(payload)
        return payload
    }

    /**
     * 就地对已组装好的 [JSONObject] 进行字段标准化。
     */
    fun normalize(payload: JSONObject): JSONObject {
        normalizeInPlace(payload)
        return payload
    }

    /**
     * 判断标准化固定字段是否完整。
     */
    fun hasRequiredFields(payload: JSONObject): Boolean {
        // Missing keys give an empty string from optString, so absent and whitespace-only names
        // both count as incomplete.
        val moduleName = payload.optString(KEY_MODULE_NAME).trim()
        val elementName = payload.optString(KEY_ELEMENT_NAME).trim()
        return moduleName.isNotEmpty() && elementName.isNotEmpty()
    }

    /**
     * 由 [build] 与 [normalize] 共用；仅做与曝光相关的字段归一化。
     *
     * 当前只处理 `df_traceid`：
     * - 已携带且为空则移除，否则就地修正（不合法时替换为新生成的 traceId）
     * - 未携带则保持缺失
     */
    private fun normalizeInPlace(payload: JSONObject) {
        val hasDfTraceId = payload.has(KEY_TRACE_ID)
        if (!hasDfTraceId) return
        // optString turns a non-string value into its text, so a number stored here is checked as
        // text and is replaced if it is not 32 hex digits.
        val traceIdRaw = payload.optString(KEY_TRACE_ID).trim()
        if (traceIdRaw.isEmpty()) {
            // A blank id is dropped rather than regenerated, so "absent" and "blank" end up the
            // same.
            payload.remove(KEY_TRACE_ID)
            return
        }
        payload.put(KEY_TRACE_ID, ensureTraceId(traceIdRaw))
    }
}
