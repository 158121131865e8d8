/*
 * Turns the visible mall_gs2 cells in CMSPageConfig into index, key and parameter triples, the
 * shape registerExposeCandidates accepts.
 */
package com.alvito.maxstore.mod.mall.ui

import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import org.json.JSONObject

/**
 * 构造当前可视 mall_gs2 格子曝光入口
 */
internal suspend fun mallGoodsSlider2Entries(floor: String): List<Triple<Int, String, JSONObject>> {
    val visible = CMSPageConfig.mallGoodsSlider2VisibleMap
    if (visible.isEmpty()) return emptyList()
    return visible.map { (viewIndex, json) ->
        val exposureKey = "mall_gs2_${floor}_$viewIndex"
        val exposeParams = try {
            // Reparsing gives a separate object from the map value; parse failure falls back to an
            // empty object.
            JSONObject(json.toString())
        } catch (e: Exception) {
            JSONObject()
        }
        Triple(viewIndex, exposureKey, exposeParams)
    }
}
