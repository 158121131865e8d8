/*
 * Hands the untyped, possibly null, layout-content response back to ChipAreaThree.
 */
package com.alvito.cms.components.callback

/**
 * ChipAreaThree 请求返回的回调
 */
interface CmsComponentChipAreaThreeOutToInCallBack {
    fun onResponseBffCmsGetLayoutContent(any: Any?)
}
