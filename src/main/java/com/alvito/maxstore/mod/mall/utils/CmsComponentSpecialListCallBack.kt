/*
 * Handles the CMS special-list carousel like the slider handler. Refreshes go to the shared common
 * callback. A click opens the item's resolved link through URLConfig and StartPageUtils, and then
 * sends a GrowingIO click event. Unlike the slider, the link is read from the link field, and the
 * title given to startWebPage is null rather than an empty string.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context

import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentSpecialListInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentSpecialListContentBean
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore_lib.buried.utils.GrowingIOUtils

import org.json.JSONObject

/**
 * @description 中通轮播
 */
class CmsComponentSpecialListCallBack(
    private val callBack: CmsComponentCommonCallBack, private val context: Context
) : CmsComponentSpecialListInToOutCallBack {

    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }

    override fun onImageViewClickListener(
        position: Int, data: CmsComponentSpecialListContentBean, floorNum: String?
    ) {
        //中通轮播
        StartPageUtils.startWebPage(
            context,
            URLConfig.getCorrectURL(
                DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                    data.linkType, data.link, data.linkObject
                )
            ),
            null,
            LoadingDelegate.getTypePartLoading()
        )
        val json = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "中通轮播")
            put("df_elementname", "点击中通轮播图")
            // The logged number is position + 1, so position 2 is logged as 3.
            put("df_HPBanenrNum", position + 1)
            put("df_JumpAddress", data.link)
            // When floorNum is null, JSONObject.put removes the key, so the event carries no
            // df_floorNum field.
            put("df_floorNum", floorNum)
        }
        GrowingIOUtils.elementClickCms(json)
    }
}
