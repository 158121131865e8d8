/*
 * Carries an untyped layout-content response back into the brand-suggest component.
 */
package com.alvito.cms.components.callback

/**
 * 品牌推荐 请求返回的回调
 */
interface CmsComponentBrandSuggestOutToInCallBack {
    fun onResponseBffCmsGetLayoutContent(any: Any?)
}
