/*
 * Builds the float-window exposure payload as a JSONObject on each call, combining page fields
 * read from CMSPageConfig at that moment with the module name and bean title fixed at
 * construction.
 */
package com.alvito.maxstore.mod.mall.ui

import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.mod.mall.model.CmsFloatWindowContentBean
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import org.json.JSONObject

/**
 * 负责组装悬浮窗曝光上报 payload。
 */
internal class CmsFloatWindowExposureJson(
    private val modulename: String,
    private val bean: CmsFloatWindowContentBean,
) : () -> JSONObject {

    /**
     * A new object is built per call, so page fields follow CMSPageConfig's state at invocation.
     */
    override fun invoke(): JSONObject =
        JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", modulename)
            put("df_elementname", TrackingNames.Elements.floatWindow.value)
            put("df_content", bean.title)
            put("activityid", CMSPageConfig.pageCode)
        }
}
