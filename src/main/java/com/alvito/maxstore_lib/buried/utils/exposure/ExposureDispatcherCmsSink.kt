/*
 * Adapts the CMS exposure interface to an ExposureDispatcher. Every candidate registered through
 * it gets the L1_STRICT rule, and scroll callbacks become trigger types.
 */
package com.alvito.maxstore_lib.buried.utils.exposure

import android.view.View
import com.alvito.cms.components.exposure.CmsExposureSink
import org.json.JSONObject

/**
 * [CmsExposureSink] 的默认实现，把调用直接转发给 [ExposureDispatcher]。
 */
class ExposureDispatcherCmsSink(
    private val dispatcher: ExposureDispatcher
) : CmsExposureSink {

    override fun registerL1StrictCandidate(
        key: String,
        view: View,
        payloadProvider: () -> JSONObject?
    ) {
        dispatcher.registerCandidate(
            ExposureCandidate(
                key = key,
                view = view,
                ruleLevel = RuleLevel.L1_STRICT,
                payloadProvider = payloadProvider
            )
        )
    }

    override fun unregisterCandidate(key: String, resetPageExposure: Boolean) {
        dispatcher.unregisterCandidate(key, resetPageExposure = resetPageExposure)
    }

    override fun onScroll() {
        // SCROLL only refreshes visible ratios; reporting waits for onScrollIdle.
        dispatcher.onTriggerOperation(TriggerType.SCROLL)
    }

    override fun onScrollIdle() {
        dispatcher.onTriggerOperation(TriggerType.SCROLL_IDLE)
    }

    override fun getOrCreateTraceId(key: String): String = dispatcher.getOrCreateTraceId(key)

    override fun beginTraceIdRefresh(tag: String) {
        // The returned context is discarded; the dispatcher keeps it as current.
        dispatcher.beginTraceIdRefresh(tag)
    }
}
