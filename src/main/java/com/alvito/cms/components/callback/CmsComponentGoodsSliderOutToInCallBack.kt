/*
 * Carries layout content back to a goods slider as an untyped, nullable value.
 */
package com.alvito.cms.components.callback

interface CmsComponentGoodsSliderOutToInCallBack {

    fun onResponseBffCmsGetLayoutContent(any: Any?)

}
