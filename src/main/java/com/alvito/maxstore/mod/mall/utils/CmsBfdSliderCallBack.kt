package com.alvito.maxstore.mod.mall.utils

import android.content.Context
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentSliderInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentSlideImageItem
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames

import org.json.JSONObject

/**
 * CMS 轮播（Slider）组件适配器
 *
 * 作用：
 * 1) 处理轮播点击跳转和 [DF_elementClick] 埋点；
 * 2) 处理多布局 banner 曝光契约，结合 ExposureDispatcher 的 L1 规则输出曝光事件；
 * 3) 在容器回收/页面生命周期重置时，按 key 清理曝光候选。
 *
 * @property callBack CMS 组件通用回调
 * @property context Context（用于 startWebPage）
 * @property isExposureEnabled 曝光开关
 * @property utils CMS 埋点工具（用于构建曝光 json）
 * @property exposureDispatcher 页面级曝光分发器（为空时按 idle 时机直接上报）
 */
class CmsBfdSliderCallBack(private val callBack: CmsComponentCommonCallBack,
    private val context: Context,
    private val isExposureEnabled: () -> Boolean,
    private val utils: CmsBfdComponentCallBackUtils,
    private val exposureDispatcher: ExposureDispatcher?) : CmsComponentSliderInToOutCallBack {

    // 轮播图当前活跃的曝光候选key（用于生命周期重置时统一清理）
    private var lastActiveKey: String? = null

    /**
     * 刷新 CMS 页面数据
     *
     * 作用：转交给 CMS 组件通用回调处理。
     *
     * @param item CMS 组件数据
     */
    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }


    /**
     * 轮播图点击回调
     *
     * 作用：
     * 1) 执行跳转；
     * 2) 追加 [DF_elementClick] 埋点；多布局与单布局模块名/元素名不同；
     * 3) isMultiType: false 使用 mallBanner_LJB1vrc；true 使用 motionEffectCarousel_LJB1vrc。
     *
     * @param isMultiType 是否多布局
     * @param position 轮播位序号，用于埋点 df_HPBanenrNum
     * @param data 轮播图数据
     * @param floorNum 楼层序号（用于埋点 df_floorNum）
     */
    override fun onImageViewClickListener(
        isMultiType: Boolean,
        position: Int,
        data: CmsComponentSlideImageItem,
        floorNum: String?
    ) {
        val url = data.linkUrl
        StartPageUtils.startWebPage(context, url, "", LoadingDelegate.typePartLoading, data.realLinkType)
        val eventProperty = JSONObject()
        eventProperty.put("df_pagename", CMSPageConfig.pageName)
        eventProperty.put("df_pageType", CMSPageConfig.pageTypeName)
        if (isMultiType) {
            eventProperty.put("df_modulename", TrackingNames.Modules.motionEffectCarousel.value)
            eventProperty.put("df_elementname", TrackingNames.Elements.banner.value)
        } else {
            eventProperty.put("df_modulename", TrackingNames.Modules.mallBanner.value)
            eventProperty.put("df_elementname", TrackingNames.Elements.clickBanner.value)
        }
        // Tracking uses a 1-based slot number, so position 0 is sent as df_HPBanenrNum 1 and
        // position 2 as 3.
        eventProperty.put("df_HPBanenrNum", position + 1)
        eventProperty.put("df_JumpAddress", data.linkUrl)
        eventProperty.put("df_floorNum", floorNum)
        Tracking.elementClickCms(eventProperty)
    }

    /**
     * 多布局 banner 可见曝光候选注册
     *
     * 作用：注册/刷新候选并按 L1 规则触发 [DF_exposureEvent]。
     *
     * @param key 唯一 key
     * @param itemView 轮播图条目 View
     * @param isMultiType 是否多布局
     * @param position 索引位
     * @param data 轮播图数据
     * @param floorNum 楼层id
     * @param isScrollIdle 是否滚动进入空闲态
     */
    override fun onMultiBannerExposureCandidate(
        key: String,
        itemView: View,
        isMultiType: Boolean,
        position: Int,
        data: CmsComponentSlideImageItem,
        floorNum: String?,
        isScrollIdle: Boolean
    ) {
        // With exposure turned off, nothing is tracked and lastActiveKey stays unchanged, so a
        // later page reset has no key from this call to clean up.
        if (!isExposureEnabled()) {
            return
        }
        // Only the most recent key is kept, so a page reset unregisters just this one candidate;
        // any earlier keys rely on their own unregister callbacks.
        lastActiveKey = key
        val eventProperty = utils.buildMultiBannerExposureJson(
            isMultiType = isMultiType,
            position = position,
            data = data,
            floorNum = floorNum
        )
        // The dispatcher is copied to a local val so the null check and the later calls use the
        // same reference.
        val dispatcher = exposureDispatcher
        // Without a dispatcher there is no visibility rule to apply, so an event is sent only when
        // scrolling has settled; calls made while still scrolling send nothing.
        if (dispatcher == null) {
            if (isScrollIdle) {
                Tracking.exposureEventCms(eventProperty)
            }
            return
        }
        val candidate = ExposureCandidate(
            key = key,
            view = itemView,
            ruleLevel = RuleLevel.L1_STRICT,
            payloadProvider = { eventProperty }
        )
        // The candidate is registered even when its view is not attached or shown yet, so the
        // dispatcher can judge it on a later trigger instead of dropping it here.
        dispatcher.registerCandidate(candidate)
        // This check only logs; it never returns early, so the trigger below still runs for a view
        // that is not ready.
        if (!itemView.isAttachedToWindow || !itemView.isShown) {
            LogUtils.d(
                "GrowingIOTracker",
                "[DF_exposureEvent] skip key=$key rule=${RuleLevel.L1_STRICT} reason=candidate_view_not_ready " +
                    "detail=attached=${itemView.isAttachedToWindow} shown=${itemView.isShown} idle=$isScrollIdle"
            )
        }
        // An idle trigger and an in-progress scroll are reported as different trigger types so the
        // dispatcher can apply the L1 rule at the right moment.
        dispatcher.onTriggerOperation(if (isScrollIdle) TriggerType.SCROLL_IDLE else TriggerType.SCROLL)
    }

    /**
     * 注销多布局 banner 曝光候选
     *
     * 作用：注销当前曝光候选并重置对应 key 的曝光状态。
     *
     * @param key 曝光候选 key
     * @param resetPageExposure 是否重置整页曝光状态
     */
    override fun onMultiBannerExposureCandidateUnregister(key: String, resetPageExposure: Boolean) {
        exposureDispatcher?.unregisterCandidate(key, resetPageExposure)
        // lastActiveKey is cleared only when it matches, so unregistering an older key leaves the
        // current active key available for a page reset.
        if (lastActiveKey == key) {
            lastActiveKey = null
        }
    }

    /**
     * 页面生命周期重置多布局 banner 曝光
     *
     * 作用：销毁候选/重置整页曝光状态。
     */
    override fun onMultiBannerPageLifecycleReset() {
        // The active candidate is unregistered with a page-level reset before the dispatcher
        // itself resets, so it does not survive into the next page lifecycle.
        lastActiveKey?.let { key ->
            exposureDispatcher?.unregisterCandidate(key, resetPageExposure = true)
        }
        lastActiveKey = null
        exposureDispatcher?.resetPageLifecycle()
    }
}
