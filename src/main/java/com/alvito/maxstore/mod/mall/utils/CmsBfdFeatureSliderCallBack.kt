/*
 * Connects the CMS feature slider (a banner carousel) to navigation, click tracking and an
 * optional exposure dispatcher. Each visible slide registers as an exposure candidate with a
 * strict rule and a ready-built tracking payload, and scroll and scroll-idle triggers drive the
 * dispatcher's checks. Trace-id refresh starts when the component is refreshed or when the slider
 * asks for it. Exposure steps are skipped when the switch returns false or no dispatcher was
 * given. Navigation, click tracking and forwarding to the outer callback don't depend on either.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.alvito.cms.components.callback.CmsComponentFeatureSliderInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentFeatureSliderOutToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.FeatureSliderItem
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import org.json.JSONObject

class CmsBfdFeatureSliderCallBack(
    private val callBack: CmsComponentFeatureSliderOutToOutCallBack,
    private val exposureDispatcher: ExposureDispatcher?,
    // 曝光开关
    private val isExposureEnabled: () -> Boolean,
    private val context: Context
) : CmsComponentFeatureSliderInToOutCallBack {

    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
        exposureDispatcher?.beginTraceIdRefresh("mall_cms_feature_slider")
    }

    override fun getGlobalThemeColor(): String {
        // Falls back to a fixed color when there is no theme info or it has no global color.
        return ThemeInfoProvider.getThemeInfo()?.globalThemeColor ?: "#ff3fa6ff"
    }

    override fun onFeatureSliderExposureBeginRefresh() {
        exposureDispatcher?.beginTraceIdRefresh("mall_cms_feature_slider")
    }

    override fun onFeatureSliderExposureCandidate(
        key: String,
        itemView: View,
        floorNum: String?,
        position: Int,
        data: FeatureSliderItem
    ) {
        if (!isExposureEnabled()) {
            return
        }
        val dispatcher = exposureDispatcher ?: return

        // The payload is built once, at registration, and the lambda below returns that same
        // object each time the dispatcher asks for it.
        val trackingData = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", TrackingNames.Modules.mallFeatureBanner.value)
            put("df_elementname", TrackingNames.Elements.clickFeatureBanner.value)
            // position is zero-based but the banner number is one-based: the first slide, position
            // 0, is reported as 1.
            put("df_HPBanenrNum", position + 1)
            put("df_contentTitle", data.title)
            put("df_JumpAddress", data.linkUrl)
            put("df_floorNum", floorNum)
        }
        dispatcher.registerCandidate(
            ExposureCandidate(
                key,
                itemView,
                RuleLevel.L1_STRICT,
                { trackingData }
            )
        )
        // A scroll trigger right after registration prompts the dispatcher to evaluate the new
        // candidate.
        dispatcher.onTriggerOperation(TriggerType.SCROLL)

    }

    override fun onFeatureSliderExposureTriggerIdle() {
        exposureDispatcher?.onTriggerOperation(TriggerType.SCROLL_IDLE)
    }

    override fun onImageViewClickListener(position: Int, data: FeatureSliderItem, floorNum: String?) {

        // A null linkUrl is passed on as an empty string, with partial loading.
        StartPageUtils.startWebPage(context, data.linkUrl ?: "", "", LoadingDelegate.typePartLoading, data.realLinkType)

        val trackingData = JSONObject()
        trackingData.put("df_pagename", CMSPageConfig.pageName)
        trackingData.put("df_pageType", CMSPageConfig.pageTypeName)
        trackingData.put("df_modulename", TrackingNames.Modules.mallFeatureBanner.value)
        trackingData.put("df_elementname", TrackingNames.Elements.clickFeatureBanner.value)
        trackingData.put("df_HPBanenrNum", position + 1)
        trackingData.put("df_contentTitle", data.title)
        trackingData.put("df_JumpAddress", data.linkUrl)
        Tracking.elementClickCms(trackingData)
    }

    override fun onFeatureSliderPageSwitch(position: Int, featureSliderItem: FeatureSliderItem) {
        // The outer callback is always told about the page switch first, even when exposure is
        // off.
        callBack.onFeatureSliderPageSwitch(position, featureSliderItem)
        if (!isExposureEnabled()) {
            return
        }
        val dispatcher = exposureDispatcher ?: return
        // Runs the idle check twice on the main thread: once on the next loop pass, and again 120
        // ms later.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            dispatcher.onScrollIdle()
        }
        handler.postDelayed({
            dispatcher.onScrollIdle()
        }, 120)
    }
}
