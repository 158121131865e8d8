/*
 * Stamps the trace id for the key and the current CMS page name, type and code onto a JSON object
 * passed in; each call mutates and returns that one instance, so repeated calls overwrite the same
 * keys rather than making copies.
 */
package com.alvito.maxstore.mod.mall.utils

import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureTraceHelper
import org.json.JSONObject

internal class CmsBfdGoodsSliderExposureCandidate(
    private val json: JSONObject,
    private val dispatcher: ExposureDispatcher,
    private val key: String
) : () -> JSONObject {
    override fun invoke(): JSONObject = json.also { j ->
        ExposureTraceHelper.putDfTraceIdForKey(dispatcher, key, j)
        j.put("df_pagename", CMSPageConfig.pageName)
        j.put("df_pageType", CMSPageConfig.pageTypeName)
        j.put("activityid", CMSPageConfig.pageCode)
        j.put("df_Page", CMSPageConfig.pageName)
    }
}
