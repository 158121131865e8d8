package com.alvito.cms.components.callback

import com.alvito.cms.components.model.FeatureSliderItem

/**
 * 特色轮播跳转的回调
 */
interface CmsComponentFeatureSliderOutToOutCallBack : CmsComponentCommonCallBack {

    /** 轮播页面滑动切换事件 **/
    fun onFeatureSliderPageSwitch(position: Int, featureSliderItem: FeatureSliderItem)
}
