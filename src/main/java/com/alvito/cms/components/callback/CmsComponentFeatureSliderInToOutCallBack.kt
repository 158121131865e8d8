package com.alvito.cms.components.callback

import android.view.View

import com.alvito.cms.components.model.FeatureSliderItem

/**
 * 特色轮播跳转的回调
 */
interface CmsComponentFeatureSliderInToOutCallBack : CmsComponentCommonCallBack {

    /** 轮播点击事件 **/
    fun onImageViewClickListener(
        position: Int,
        data: FeatureSliderItem,
        floorNum: String?
    )

    /**
     * 获取主题颜色
     */
    fun getGlobalThemeColor(): String

    /** 轮播页面切换事件 **/
    fun onFeatureSliderPageSwitch(position: Int, featureSliderItem: FeatureSliderItem)

    /** FeatureSlider 可见item的曝光候选 **/
    fun onFeatureSliderExposureCandidate(key: String,
        itemView: View,
        floorNum: String?,
        position: Int,
        data: FeatureSliderItem) {}

    /** 本轮可见item入队结束触发分发 **/
    fun onFeatureSliderExposureTriggerIdle(){}

    /** 新一轮曝光开始前的回调 **/
    fun onFeatureSliderExposureBeginRefresh(){}
}
