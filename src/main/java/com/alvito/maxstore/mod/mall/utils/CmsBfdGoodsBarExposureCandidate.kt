/*
 * Builds a goods bar exposure record: each call makes a fresh JSON object from the captured
 * payload, adds the trace id for the key through the dispatcher, then stamps the current CMS page
 * name, type and code.
 */
package com.alvito.maxstore.mod.mall.utils

import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.ExposurePayloadBuilder
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureTraceHelper
import org.json.JSONObject

internal class CmsBfdGoodsBarExposureCandidate(
    private val payload: Map<String, Any>,
    private val dispatcher: ExposureDispatcher,
    private val key: String
) : () -> JSONObject {
    /**
     * Page fields are read from CMSPageConfig at call time, not when the candidate is built.
     */
    override fun invoke(): JSONObject = ExposurePayloadBuilder.build(payload).also { json ->
        ExposureTraceHelper.putDfTraceIdForKey(dispatcher, key, json)
        json.put("df_pagename", CMSPageConfig.pageName)
        json.put("df_pageType", CMSPageConfig.pageTypeName)
        json.put("activityid", CMSPageConfig.pageCode)
        json.put("df_Page", CMSPageConfig.pageName)
    }
}
