/*
 * Supplies a flash-sale exposure payload on demand: the dispatcher calls this function object, and
 * each call builds a new JSON from the payload map. The trace id for the key comes next, then the
 * page fields. Those are put last, so they replace any same-named keys from the builder or trace
 * helper.
 */
package com.alvito.maxstore.mod.mall.utils

import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.ExposurePayloadBuilder
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureTraceHelper
import org.json.JSONObject

class CmsBfdFlashSaleExposureInvoke(
    private val payload: Map<String, Any>,
    private val dispatcher: ExposureDispatcher,
    private val key: String
) : () -> JSONObject {

    override fun invoke(): JSONObject {
        val trackingData = ExposurePayloadBuilder.build(payload)
        ExposureTraceHelper.putDfTraceIdForKey(
            dispatcher,
            key,
            trackingData
        )
        trackingData.put("df_pagename", CMSPageConfig.pageName)
        trackingData.put("df_pageType", CMSPageConfig.pageTypeName)
        // activityid takes the page code, and df_Page repeats the page name given in df_pagename.
        trackingData.put("activityid", CMSPageConfig.pageCode)
        trackingData.put("df_Page", CMSPageConfig.pageName)

        return trackingData
    }

}
