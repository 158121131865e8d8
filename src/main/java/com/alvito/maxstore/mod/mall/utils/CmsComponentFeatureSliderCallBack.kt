/*
 * Handles the feature slider CMS component. A tap on a slide opens its resolved link with partial
 * loading and logs a click event. Component refreshes and page switches are forwarded unchanged to
 * the outer callBack.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context
import com.alvito.cms.components.callback.CmsComponentFeatureSliderInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentFeatureSliderOutToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.FeatureSliderItem
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore_lib.buried.utils.GrowingIOUtils
import org.json.JSONObject

class CmsComponentFeatureSliderCallBack(
    private val callBack: CmsComponentFeatureSliderOutToOutCallBack,
    private val context: Context,
) : CmsComponentFeatureSliderInToOutCallBack {
    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }

    override fun onImageViewClickListener(
        position: Int,
        data: FeatureSliderItem,
        floorNum: String?
    ) {
        // The target URL is resolved the same way as in the other CMS callbacks. It opens with an
        // empty string as the third argument and with the partial loading style.
        StartPageUtils.startWebPage(
            context,
            URLConfig.getCorrectURL(
                DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                    data.linkType,
                    data.linkUrl,
                    data.linkObject
                )
            ),
            "",
            typeLoading = LoadingDelegate.typePartLoading
        )

        //数据上传
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", "特色轮播")
        jsonObject.put("df_elementname", "特色轮播")
        // position counts from zero, while the logged number counts from one, so the first slide
        // (position 0) is recorded as 1.
        jsonObject.put("df_HPBanenrNum", position + 1)
        jsonObject.put("df_contentTitle", data.title)
        // The raw linkUrl is recorded, not the resolved URL that was opened.
        jsonObject.put("df_JumpAddress", data.linkUrl)
        GrowingIOUtils.elementClickCms(jsonObject)
    }

    /**
     * The event is forwarded as is, with nothing logged here.
     */
    override fun onFeatureSliderPageSwitch(position: Int, featureSliderItem: FeatureSliderItem) {
        callBack.onFeatureSliderPageSwitch(position, featureSliderItem)
    }
}
