/*
 * Handles clicks inside a CMS capsule component. Each click handler turns the clicked element's
 * link fields into one URL, opens it as a web page, then sends a click event to GrowingIOUtils
 * carrying page, module and element details. The background click and the item click differ only
 * in the element label and in which fields feed the event. Page refresh requests go unchanged to
 * the injected CmsComponentCommonCallBack.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context

import com.alvito.cms.components.callback.CmsComponentCapsuleInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.model.CapsuleBackgroundConfig
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentCapsuleContentBean
import com.alvito.cms.components.model.OperationPic
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore_lib.buried.utils.GrowingIOUtils

import org.json.JSONObject

/**
 * Implements the capsule's inward-to-outward callback. It uses context only to start pages and
 * callBack only for refresh requests.
 */
class CmsComponentCapsuleCallBack(
    private val context: Context,
    private val callBack: CmsComponentCommonCallBack
) : CmsComponentCapsuleInToOutCallBack {
    override fun onCapsuleBgClickListener(
        item: CmsComponentBean,
        backgroundConfig: CapsuleBackgroundConfig
    ) {
        // The link type, URL and link object are reduced to one URL by DealLinkObjectGetURLUtils,
        // then passed through URLConfig.getCorrectURL. The same jumpUrl is both opened and
        // reported, so the event records the page actually started.
        val jumpUrl = URLConfig.getCorrectURL(
            DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                backgroundConfig.linkType,
                backgroundConfig.linkUrl,
                backgroundConfig.linkObject
            )
        )
        StartPageUtils.startWebPage(context, jumpUrl, "", LoadingDelegate.typePartLoading)

        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", "胶囊")
        jsonObject.put("df_elementname", "背景图")
        jsonObject.put("df_JumpAddress", jumpUrl)
        jsonObject.put("df_floorNum", item.floorNum)
        jsonObject.put("df_contentTitle", backgroundConfig.titleName)
        GrowingIOUtils.elementClickCms(jsonObject)
    }

    override fun onCapsuleItemClickListener(
        hasBackground: Boolean,
        floorNum: String?,
        position: Int,
        content: CmsComponentCapsuleContentBean,
        operationPic: OperationPic
    ) {
        val jumpUrl = URLConfig.getCorrectURL(
            DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                operationPic.linkType,
                operationPic.linkUrl,
                operationPic.linkObject
            )
        )
        StartPageUtils.startWebPage(context, jumpUrl, "", LoadingDelegate.typePartLoading)

        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", "胶囊")
        jsonObject.put("df_elementname", "胶囊标签")
        jsonObject.put("df_contentTitle", operationPic.operationName)
        // df_content holds the capsule background's title only when hasBackground is true, and an
        // empty string otherwise. If backgroundConfig or titleName is null, org.json's put with a
        // null value removes the key rather than storing null.
        jsonObject.put("df_content", if (hasBackground) content.backgroundConfig?.titleName else "")
        jsonObject.put("df_JumpAddress", jumpUrl)
        // The position is zero-based and the reported banner number is one-based, so position 0 is
        // reported as 1.
        jsonObject.put("df_HPBanenrNum", position + 1)
        jsonObject.put("df_floorNum", floorNum)
        GrowingIOUtils.elementClickCms(jsonObject)
    }

    /**
     * Refresh is not handled here and is forwarded to the shared common callback.
     */
    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }
}
