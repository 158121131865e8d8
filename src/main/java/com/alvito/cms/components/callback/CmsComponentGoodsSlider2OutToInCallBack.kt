/*
 * Carries the untyped, possibly null, GoodsSlider2 layout response back inward.
 */
package com.alvito.cms.components.callback

/**
 * GoodsSlider2 请求返回的回调
 */
interface CmsComponentGoodsSlider2OutToInCallBack {

    fun onResponseBffCmsGetLayoutContent(any: Any?)
}
