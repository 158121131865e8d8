/*
 * Builds the exposure payload for one mall tab label on each call, joining page fields from
 * CMSPageConfig with the tab's title, position, floor number and layout id.
 */
package com.alvito.maxstore.mod.mall.ui

import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import org.json.JSONObject

internal class TabLabelExposureJson(
    private val tab: CmsTabsResult,
    private val index: Int,
    private val floorNum: String,
    private val layoutId: String,
) : () -> JSONObject {

    override fun invoke(): JSONObject =
        JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", TrackingNames.Modules.mallTabLabel.value)
            put("df_elementname", TrackingNames.Elements.tabLabel.value)
            put("df_contentTitle", tab.title)
            // The subtitle key is left out entirely when the subtitle is null or empty.
            if (!tab.subTitle.isNullOrEmpty()) {
                put("df_contentSubtitle", tab.subTitle)
            }
            // Position is sent 1-based: index 0 is reported as 1.
            put("df_HPbanenrNum", index + 1)
            put("df_floorNum", floorNum)
            put("df_layoutCode", layoutId)
            // The page name is sent again here, besides df_pagename.
            put("df_Page", CMSPageConfig.pageName)
        }
}
