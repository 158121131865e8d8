/*
 * Replaces the fragment's registered mall_gs2 exposure candidates with a fresh set, then asks the
 * dispatcher to check exposure for the given trigger; lastGoodsSlider2ExposureKeys carries the
 * registered keys between calls.
 */
package com.alvito.maxstore.mod.mall.ui

import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import org.json.JSONObject

/**
 * 重新注册可见 mall_gs2 格子的曝光候选，并触发一次曝光检查
 */
internal suspend fun MallIndexFragment.registerExposeCandidates(
    entries: List<Triple<Int, String, JSONObject>>,
    source: TriggerType
) {
    // With no entries, earlier candidates stay registered and no check runs.
    if (entries.isEmpty()) return
    // 先清除上一次注册的候选
    for (key in lastGoodsSlider2ExposureKeys) {
        exposureDispatcher.unregisterCandidate(key, false)
    }
    val nextKeys = LinkedHashSet<String>()
    for ((viewIndex, exposureKey, exposeParams) in entries) {
        // Cells without a view in mallGoodsSlider2ItemViews are skipped and their keys are not
        // recorded.
        val view = CMSPageConfig.mallGoodsSlider2ItemViews[viewIndex] ?: continue
        nextKeys.add(exposureKey)
        exposureDispatcher.registerCandidate(
            ExposureCandidate(
                exposureKey,
                view,
                RuleLevel.L1_STRICT,
                { exposeParams }
            )
        )
    }
    // Storing only registered keys lets the next call unregister exactly these.
    lastGoodsSlider2ExposureKeys = nextKeys
    exposureDispatcher.onTriggerOperation(source)
}
