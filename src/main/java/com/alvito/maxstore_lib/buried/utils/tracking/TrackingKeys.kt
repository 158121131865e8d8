/*
 * Holds the JSON field names used in tracking payloads as compile-time constants, so every writer
 * spells a key the same way. Keys are case-sensitive, so df_pagename and df_Page are separate
 * fields.
 */
package com.alvito.maxstore_lib.buried.utils.tracking

object TrackingKeys {
    const val DF_PAGE_NAME = "df_pagename"
    const val DF_MODULE_NAME = "df_modulename"
    const val DF_PAGE_TYPE = "df_pageType"
    const val DF_ENTER_ACTIVITY_TIME = "df_enteractivitytime"
    const val DF_EXIT_ACTIVITY_TIME = "df_exitactivitytime"
    const val DF_VIEW_TIME = "df_viewtime"
    const val DF_ACTIVITY_ID = "df_activityid"
    const val DF_ELEMENT_NAME = "df_elementname"
    const val DF_PRE_PAGE_NAME = "df_prepagename"
    const val DF_PAGE_LAYOUT_TYPE = "df_pagelayouttype"
    const val DF_PRE_PAGE_LAYOUT_TYPE = "df_prepageLayouttype"

    /**
     * Tracking in this package writes none of the keys from here down itself; they name user,
     * device, channel and build fields.
     */
    const val DF_USER_ID = "df_userid"
    const val DF_TERMINAL = "df_terminal"
    const val FE_TERMINAL = "fe_terminal"
    const val DF_EQUIPMENT = "df_equipment"
    const val DF_OS = "df_os"
    const val DF_PLATFORM = "df_platform"
    const val DF_DEVICE_ID = "df_deviceid"
    const val DF_TRACE_ID = "df_traceid"
    const val DF_POPUP_VIEW = "df_popupview"
    const val DF_IS_ENGLISH = "df_isEnglish"
    const val DF_CITY = "df_city"
    const val DF_CHANNEL = "df_channle"
    const val DF_ACTIVITY_TIME = "df_activitytime"
    const val DF_PAGE = "df_Page"
    const val DF_SOURCE = "df_source"
    const val DF_EXCHANGE_PLATFORM = "df_ExchangePlatform"
    const val DF_UNION_CODE = "df_unioncode"
    const val DF_UNION_ID = "df_BFDunionId"
    const val DF_VERSION_NUM = "df_versionNum"
}
