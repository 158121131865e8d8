/*
 * Defines the host services GoodsSlider2 relies on. There are a layout-content request and a
 * promotion-tag request, each answered through its own inward callback, plus click reports for the
 * background and for items. Exposure tracking works per item view through register and unregister,
 * per layout position through update and removal, and by a full clear of the visible map.
 * onExposureEventCms takes a finished exposure JSON object.
 */
package com.alvito.cms.components.callback

import android.view.View

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentGoodsSlider2ContentBean
import com.alvito.cms.components.model.GoodsSliderBackgroundConfig
import com.alvito.cms.components.model.OperationGood

import org.json.JSONObject

/**
 * GoodsSlider2 输出到外部的回调
 */
interface CmsComponentGoodsSlider2InToOutCallBack : CmsComponentCommonCallBack {

    /** goodsSlider2 返回请求 **/
    fun bffCmsGetLayoutContent(
        item: CmsComponentBean,
        callBack: CmsComponentGoodsSlider2OutToInCallBack
    )

    fun onGoodsSlider2BgClickListener(
        item: CmsComponentBean,
        backgroundConfig: GoodsSliderBackgroundConfig
    )

    fun onGoodsSlider2ItemClickListener(
        floorNum: String?,
        position: Int,
        operationGood: OperationGood,
        content: CmsComponentGoodsSlider2ContentBean,
        hasBackground: Boolean,
        easyTvOperationSubtitle: String
    )

    fun queryGwTradePromotionTagsV2ForGoods(
        goodsElementList: CmsComponentGoodsSlider2ContentBean,
        callBack: CmsComponentGoodsSlider2TagsOutToInCallBack
    )

    /**
     * Takes an exposure JSON object and returns one, so callers should use the returned object
     * instead of assuming the argument was changed in place.
     */
    fun asyncExposureJsonObject(
        item: CmsComponentBean,
        backgroundConfig: GoodsSliderBackgroundConfig,
        exposureJsonObject: JSONObject
    ) : JSONObject

    /** 商品曝光埋点 **/
    fun onExposureEventCms(exposureJsonObject: JSONObject)

    /** 横向滚动停止 **/
    fun onGoodsSlider2HorizontalScrollIdle()

    /** 注册GoodsSlider2曝光事件 **/
    fun registerBfdGoodsSlider2ExposureItem(
        itemView: View, floorNum: String?,layoutPosition: Int,
        operationGood: OperationGood, content: CmsComponentGoodsSlider2ContentBean, hasBackground: Boolean,
        easyTvOperationSubtitle: String
    )

    /** 取消注册GoodsSlider2曝光事件 */
    fun unregisterBfdGoodsSlider2ExposureItemForView(itemView: View)

    fun updateExposureEvent(
        floorNum: String?,
        layoutPosition : Int,
        operationGood: OperationGood,
        content: CmsComponentGoodsSlider2ContentBean,
        hasBackground: Boolean,
        easyTvOperationSubtitle: String
    )

    /**
     * Uses the same layoutPosition key that is passed to the register and update methods.
     */
    fun removeContainsKeyLayoutPosition(layoutPosition: Int)

    /** 清空可曝光视图检索 */
    fun clearGoodsSlider2VisibleMap()
}
