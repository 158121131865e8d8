package com.alvito.cms.components.tracking

/** 埋点 payload 中 df_modulename / df_elementname 的固定文案 */
object CmsTrackingNames {

    /**
     * Fixed text for df_modulename, shared by the tab tracking payloads.
     */
    const val MODULE_TAB_LABEL = "Tab标签"

    const val ELEMENT_TAB_GOODS_EXPOSURE = "tab商品"

    const val ELEMENT_STORE_LIST = "门店列表"

    /** CMS 广告位曝光 */
    const val ELEMENT_ADVERTISING_SPACE_EXPOSURE = "广告位"
}
