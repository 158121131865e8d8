/*
 * Turns page visits, clicks, exposures, pop-ups and web-forwarded events into GrowingIO events.
 * Each call builds a JSONObject payload and passes it, with a fixed event name, to
 * GrowingIOTracker.track. Page entry sends DF_enterEvent and page exit sends DF_pageView. The
 * String overloads only wrap their arguments into PageName, ModuleName or ElementName and
 * delegate. CMS, exposure and web payloads go through TrackingPayloadBuilder.cmsPayload before
 * sending, and the object keeps no state between calls.
 */
package com.alvito.maxstore_lib.buried.utils.tracking

import com.alvito.maxstore_lib.buried.utils.DateTimeUtils
import com.alvito.maxstore_lib.buried.utils.GrowingIOUtils
import com.alvito.maxstore_lib.buried.utils.exposure.ExposurePayloadBuilder
import org.json.JSONObject

/**
 * 埋点统一入口。
 * - [DateTimeUtils.format] 传入毫秒时间戳。
 */
object Tracking {

    /**
     * Sends DF_enterEvent with the payload that TrackingPayloadBuilder.pageEnter builds from page
     * and module alone; the overload below also hands pageEnter an entry timestamp in
     * milliseconds.
     */
    fun pageResume(page: PageName, module: ModuleName) {
        GrowingIOTracker.track(
            "DF_enterEvent",
            TrackingPayloadBuilder.pageEnter(page, module)
        )
    }

    fun pageResume(page: String, module: String) {
        pageResume(PageName(page), ModuleName(module))
    }

    fun pageResume(page: PageName, module: ModuleName, enterActivityTimeMs: Long) {
        GrowingIOTracker.track(
            "DF_enterEvent",
            TrackingPayloadBuilder.pageEnter(page, module, enterActivityTimeMs)
        )
    }

    fun pageResume(page: String, module: String, enterActivityTimeMs: Long) {
        pageResume(PageName(page), ModuleName(module), enterActivityTimeMs)
    }

    /**
     * Exit event with no computed duration: the caller supplies viewTime, and both an omitted and
     * a null value are written as 0 under df_viewtime, replacing any df_viewtime the pageExit
     * payload may already hold.
     */
    fun pagePause(page: PageName, module: ModuleName, viewTime: Long? = 0L) {
        val payload = TrackingPayloadBuilder.pageExit(page, module)
        payload.put(TrackingKeys.DF_VIEW_TIME, viewTime ?: 0L)
        GrowingIOTracker.track("DF_pageView", payload)
    }

    fun pagePause(page: String, module: String, viewTime: Long? = 0L) {
        pagePause(PageName(page), ModuleName(module), viewTime)
    }

    /**
     * Sends the exit event DF_pageView but starts from the entry payload, so it carries the entry
     * time, then adds the current time as exit time and the elapsed whole seconds.
     */
    fun visitedPagePoints(page: String, module: String, enterActivityTimeMs: Long) {
        val payload = TrackingPayloadBuilder.pageEnter(
            PageName(page),
            ModuleName(module),
            enterActivityTimeMs
        )
        // The clock is read once, so the formatted exit time and the duration come from the same
        // instant.
        val exitTimeMs = System.currentTimeMillis()
        payload.put(
            TrackingKeys.DF_EXIT_ACTIVITY_TIME,
            DateTimeUtils.format(exitTimeMs, "yyyy-MM-dd HH:mm:ss")
        )
        payload.put(
            TrackingKeys.DF_VIEW_TIME,
            (exitTimeMs - enterActivityTimeMs) / 1000
        )
        GrowingIOTracker.track("DF_pageView", payload)
    }

    /**
     * Builds the entry payload directly instead of through pageEnter so it can add page type and
     * activity id; with Android's JSONObject, putting a null pageName, pageType or activityid
     * removes that key rather than storing null.
     */
    fun pageResumeCms(
        pageName: String?,
        pageType: String?,
        moduleName: String,
        enterActivityTimeMs: Long,
        activityid: String?
    ) {
        val payload = JSONObject().apply {
            put(TrackingKeys.DF_PAGE_NAME, pageName)
            put(TrackingKeys.DF_MODULE_NAME, moduleName)
            put(TrackingKeys.DF_PAGE_TYPE, pageType)
            put(TrackingKeys.DF_ACTIVITY_ID, activityid)
            put(
                TrackingKeys.DF_ENTER_ACTIVITY_TIME,
                DateTimeUtils.format(enterActivityTimeMs, "yyyy-MM-dd HH:mm:ss")
            )
        }
        GrowingIOTracker.track(
            "DF_enterEvent",
            TrackingPayloadBuilder.cmsPayload(payload)
        )
    }

    /**
     * Same fields as pageResumeCms, plus exit time and whole-second view time computed as in
     * visitedPagePoints, sent as DF_pageView after cmsPayload wraps the finished object.
     */
    fun visitedPagePointsCms(
        pageName: String?,
        pageType: String?,
        moduleName: String,
        enterActivityTimeMs: Long,
        activityid: String?
    ) {
        val payload = JSONObject().apply {
            put(TrackingKeys.DF_PAGE_NAME, pageName)
            put(TrackingKeys.DF_MODULE_NAME, moduleName)
            put(TrackingKeys.DF_PAGE_TYPE, pageType)
            put(TrackingKeys.DF_ACTIVITY_ID, activityid)
            put(
                TrackingKeys.DF_ENTER_ACTIVITY_TIME,
                DateTimeUtils.format(enterActivityTimeMs, "yyyy-MM-dd HH:mm:ss")
            )
        }
        val exitTimeMs = System.currentTimeMillis()
        payload.put(
            TrackingKeys.DF_EXIT_ACTIVITY_TIME,
            DateTimeUtils.format(exitTimeMs, "yyyy-MM-dd HH:mm:ss")
        )
        payload.put(
            TrackingKeys.DF_VIEW_TIME,
            (exitTimeMs - enterActivityTimeMs) / 1000
        )
        GrowingIOTracker.track(
            "DF_pageView",
            TrackingPayloadBuilder.cmsPayload(payload)
        )
    }

    fun elementClick(page: PageName, module: ModuleName, element: ElementName) {
        GrowingIOTracker.track(
            "DF_elementClick",
            TrackingPayloadBuilder.elementClick(page, module, element)
        )
    }

    fun elementClick(page: String, module: String, element: String) {
        elementClick(PageName(page), ModuleName(module), ElementName(element))
    }

    /**
     * Takes a ready payload from the caller, so unlike the typed overloads nothing here sets page,
     * module or element keys.
     */
    fun elementClick(payload: JSONObject) {
        GrowingIOTracker.track(
            "DF_elementClick",
            TrackingPayloadBuilder.cmsPayload(payload)
        )
    }

    /**
     * Delegates to elementClick(payload) unchanged, so both names send the same DF_elementClick
     * event.
     */
    fun elementClickCms(payload: JSONObject) {
        elementClick(payload)
    }

    fun exposureEventCms(payload: JSONObject) {
        // The raw payload is normalized by ExposurePayloadBuilder first, so cmsPayload works on
        // the normalized object, not on what the caller passed.
        val eventValueJson = ExposurePayloadBuilder.normalize(payload)
        GrowingIOTracker.track(
            "DF_exposureEvent",
            TrackingPayloadBuilder.cmsPayload(eventValueJson)
        )
    }

    /**
     * prePage is wrapped as a PageName but popupName stays a plain String; all four go to
     * TrackingPayloadBuilder.popupView and are sent as DF_popupview.
     */
    fun popupView(page: PageName, module: ModuleName, prePage: PageName, popupName: String) {
        GrowingIOTracker.track(
            "DF_popupview",
            TrackingPayloadBuilder.popupView(page, module, prePage, popupName)
        )
    }

    fun popupView(page: String, module: String, prePage: String, popupName: String) {
        popupView(
            PageName(page),
            ModuleName(module),
            PageName(prePage),
            popupName
        )
    }

    /**
     * The event name comes from the caller unchanged, so whatever name the web side supplies is
     * sent to GrowingIO; only the payload passes through cmsPayload.
     */
    fun uploadGrowingIoDataFromWeb(eventName: String, payload: JSONObject) {
        GrowingIOTracker.track(eventName, TrackingPayloadBuilder.cmsPayload(payload))
    }

    /**
     * 设置GrowingIO唯一标识userId
     */
    fun gioInjectUserId() {
        GrowingIOUtils.gioInjectUserId()
    }

    /**
     * 清除GrowingIO唯一标识userId
     */
    fun qioClearUserId() {
        GrowingIOUtils.qioClearUserId()
    }
}
