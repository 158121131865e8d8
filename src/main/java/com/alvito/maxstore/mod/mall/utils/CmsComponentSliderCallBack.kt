/*
 * Connects the CMS slider component to the app. Refresh requests go to the shared common callback.
 * An image click opens the item's link as a web page and then records a click event. The link is
 * resolved from linkType, linkUrl and linkObject, and then passed through URLConfig.getCorrectURL
 * before StartPageUtils opens it with part-page loading.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context

import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentSliderInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentSlideImageItem
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore_lib.buried.utils.GrowingIOUtils

import org.json.JSONObject

/**
 * @description 轮播点击
 */
class CmsComponentSliderCallBack(
    private val callBack: CmsComponentCommonCallBack, private val context: Context
) : CmsComponentSliderInToOutCallBack {

    /**
     * Passed unchanged to the shared callback that the page owner supplied.
     */
    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }

    override fun onImageViewClickListener(
        position: Int,
        data: CmsComponentSlideImageItem,
        floorNum: String?
    ) {
        //轮播
        StartPageUtils.startWebPage(context,
            URLConfig.getCorrectURL(
                DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                    data.linkType, data.linkUrl, data.linkObject
                )
            ), "", LoadingDelegate.getTypePartLoading()
        )

        val json = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "轮播")
            put("df_elementname", "点击轮播")
            // position counts from zero, while the logged banner number counts from one: the first
            // slide, at position 0, is logged as 1.
            put("df_HPBanenrNum", position + 1)
            put("df_JumpAddress", data.linkUrl)
            put("df_floorNum", floorNum)
        }
        // The event is built only after the navigation call returns, so an exception thrown while
        // opening the page would skip the logging.
        GrowingIOUtils.elementClickCms(json)
    }
}
