/*
 * Receives flash-sale layout responses and lets the host push or clear temporary market-and-goods
 * data.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.MarketListAndGoods

/**
 * 闪购 请求返回的回调
 */
interface CmsComponentFlashSaleOutToInCallBack {

    fun onResponseBffCmsGetLayoutContent(any: Any?)

    fun asynMarketListAndGoodsTempData(marketListAndGoodsTemp: MarketListAndGoods)

    fun clearMarketListAndGoodsTempData()
}
