/*
 * Maps four analytics event kinds to the name strings held in eventName, for example PageView to
 * DF_pageView.
 */
package com.alvito.cms.components.utils

enum class GrowingIOEventEnum(val eventName:String) {
    /**
     * 点击事件
     */
    ElementClick("DF_elementClick"),

    /**
     * 曝光事件
     */
    ExposureEvent("DF_exposureEvent"),

    /**
     * 页面浏览事件
     */
    PageView("DF_pageView"),

    EnterEvent("DF_enterEvent")
}
