package com.alvito.maxstore_lib.buried.utils.exposure

import android.view.View
import org.json.JSONObject

/**
 * 可曝光候选项抽象。
 * 封装单个曝光候选视图及其埋点构造逻辑。
 */
data class ExposureCandidate(
    val key: String,
    val view: View,
    val ruleLevel: RuleLevel = RuleLevel.L1_STRICT,
    val payloadProvider: () -> JSONObject?
)
