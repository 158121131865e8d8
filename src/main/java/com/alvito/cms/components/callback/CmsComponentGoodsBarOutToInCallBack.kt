/*
 * Delivers the untyped batchGoodsBar layout response, possibly null, back inward.
 */
package com.alvito.cms.components.callback

/**
 * batchGoodsBar 请求返回的回调
 */
interface CmsComponentGoodsBarOutToInCallBack {

    fun onResponseBffCmsGetLayoutContent(any: Any?)

}
