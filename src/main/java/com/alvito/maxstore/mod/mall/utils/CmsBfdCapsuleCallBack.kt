/*
 * Handles taps and refresh requests coming out of a capsule CMS component. Each tap handler first
 * opens the tapped link through StartPageUtils.startWebPage with partial loading. It then builds a
 * JSONObject of df_ fields from CMSPageConfig and the tapped data, and sends it with
 * Tracking.elementClickCms. Refresh requests hold no logic here and go straight to the
 * CmsComponentCommonCallBack given to the constructor.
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
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames

import org.json.JSONObject

class CmsBfdCapsuleCallBack constructor(
    private val context: Context,
    private val callBack: CmsComponentCommonCallBack
) : CmsComponentCapsuleInToOutCallBack {

    override fun onCapsuleBgClickListener(
        item: CmsComponentBean,
        backgroundConfig: CapsuleBackgroundConfig
    ) {
        // Background taps pass backgroundConfig.realLinkType to the page starter, while item taps
        // below call the overload that takes no link type.
        StartPageUtils.startWebPage(
            context,
            backgroundConfig.linkUrl, "", LoadingDelegate.typePartLoading,
            backgroundConfig.realLinkType
        )
        //点击事件上报
        val object1 = JSONObject()
        object1.put("df_pagename", CMSPageConfig.pageName)
        object1.put("df_pageType", CMSPageConfig.pageTypeName)
        object1.put("df_modulename", TrackingNames.Modules.mallCapsule.value)
        object1.put("df_elementname", TrackingNames.Elements.goodsSlider2Bg.value)
        object1.put("df_JumpAddress", backgroundConfig.linkUrl)
        // Here the floor number comes from the component bean, whereas the item handler receives
        // it as a separate nullable argument.
        object1.put("df_floorNum", item.floorNum)
        object1.put("df_contentTitle", backgroundConfig.titleName)
        Tracking.elementClickCms(object1)
    }

    override fun onCapsuleItemClickListener(
        hasBackground: Boolean, floorNum: String?, position: Int,
        content: CmsComponentCapsuleContentBean, operationPic: OperationPic
    ) {
        StartPageUtils.startWebPage(
            context,
            operationPic.linkUrl, "", LoadingDelegate.typePartLoading
        )
        //点击事件上报
        val object1 = JSONObject()
        object1.put("df_pagename", CMSPageConfig.pageName)
        object1.put("df_pageType", CMSPageConfig.pageTypeName)
        object1.put("df_modulename", TrackingNames.Modules.mallCapsule.value)
        object1.put("df_elementname", TrackingNames.Elements.capsuleTag.value)
        object1.put("df_contentTitle", operationPic.operationName)
        // df_content holds the capsule's background title only when the component has a
        // background, and otherwise stays an empty string. If hasBackground is true but
        // backgroundConfig is null, name becomes null, and JSONObject.put with a null value
        // removes the key instead of writing it.
        var name: String? = ""
        if (hasBackground) {
            name = content.backgroundConfig?.titleName
        }
        object1.put("df_content", name)
        object1.put("df_JumpAddress", operationPic.linkUrl)
        // Position is zero-based and the reported number is one-based, so the first item at
        // position 0 reports 1.
        object1.put("df_HPBanenrNum", position + 1)
        object1.put("df_floorNum", floorNum)
        Tracking.elementClickCms(object1)
    }

    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }

}
