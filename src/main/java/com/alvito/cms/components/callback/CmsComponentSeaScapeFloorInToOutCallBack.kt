/*
 * Declares what a seascape floor component needs from its host: promotion tags and layout content,
 * goods and image click handling, exposure reporting, and image URLs. Both data requests take a
 * dedicated out-to-in callback, and the answer is handed back through it.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfigData
import com.alvito.cms.components.model.GoodsElement
import java.util.ArrayList
import org.json.JSONObject

interface CmsComponentSeaScapeFloorInToOutCallBack : CmsComponentCommonCallBack {

    fun queryGwTradePromotionTagsV2ForGoods(
        goodsElementList: ArrayList<GoodsElement>,
        callBack: CmsComponentSeaScapeTagsOutToInCallBack
    )

    fun bffCmsGetLayoutContent(
        item: CmsComponentBean,
        callBack: CmsComponentSeaScapeFloorOutToInCallBack
    )

    fun dealItemClickListener(
        floorNum: String?,
        layoutPosition: Int,
        goodsElement: GoodsElement
    )

    fun onImageViewClickListener(
        position: Int,
        data: CmsComponentSeascapeFloorConfigData,
        floorNum: String?
    )

    /**
     * Takes the exposure JSONObject and returns a JSONObject, so the caller should continue with
     * the returned value, not the one it passed in.
     */
    fun updateExposureEvent(
        position: Int,
        cmsComponentSeascapeFloorConfigData: CmsComponentSeascapeFloorConfigData,
        floorNum: String?,
        exposureJsonObject: JSONObject
    ): JSONObject

    /**
     * Reports exposure of one goods element by floor and layout position, using the same three
     * arguments as dealItemClickListener.
     */
    fun updateElementExposure(
        floorNum: String?,
        layoutPosition: Int,
        goodsElement: GoodsElement
    )

    fun updateExposureSeascapeFloorImageMap(
        floorNum: String?,
        exposureJsonObject: JSONObject
    )

    fun getBeanIconUrl(): String

    fun getBeanLinePriceUrl(): String
}
