/*
 * Tracks registered views by key and reports each one as exposed at most once per page lifecycle.
 * Each key has an ExposureState holding its last visible ratio, its pending coroutine jobs and an
 * exposed flag. Scroll triggers only refresh the ratio. Other triggers run evaluate, which picks a
 * timing rule from the candidate's rule level and ends in fireReport. A successful report sets the
 * flag, which blocks further reports until resetPageLifecycle or beginFullPageRefresh clears it.
 * Trace ids come from a volatile context that is created on first use or replaced by
 * beginTraceIdRefresh.
 */
package com.alvito.maxstore_lib.buried.utils.exposure

import android.graphics.Rect
import android.view.View
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * All delayed checks are launched in scope on Dispatchers.Main.immediate, so cancelling scope
 * drops every pending exposure; report defaults to ExposureReporter.emit.
 */
class ExposureDispatcher(
    private val scope: CoroutineScope,
    private val report: (JSONObject) -> Unit = { ExposureReporter.emit(it) }
) {
    // Registering the same key again replaces the candidate, but its state is kept.
    private val candidates = ConcurrentHashMap<String, ExposureCandidate>()
    // A state can outlive its candidate when unregisterCandidate is called with resetPageExposure
    // = false.
    private val states = ConcurrentHashMap<String, ExposureState>()
    private val traceIdOwner = PageTraceIdOwner()
    @Volatile
    private var traceIdContext: TraceIdContext? = null
    // Scratch buffer reused by every calcVisibleRatio call, so those calls share it and must not
    // overlap.
    private val tmpRect = Rect()

    // The new context replaces the old one, so later getOrCreateTraceId calls resolve ids against
    // it.
    fun beginTraceIdRefresh(tag: String = "exposure"): TraceIdContext {
        val context = traceIdOwner.beginRefresh(tag)
        traceIdContext = context
        return context
    }

    // Besides the new trace context, this clears every exposed flag so each registered candidate
    // can report again.
    fun beginFullPageRefresh(tag: String = "exposure_refresh") {
        beginTraceIdRefresh(tag)
        resetPageLifecycle()
    }

    fun currentTraceIdContextOrNull(): TraceIdContext? {
        return traceIdContext
    }

    fun getOrCreateTraceId(key: String): String {
        // After clearAll, or before any refresh, the first call starts a context tagged
        // "exposure_default".
        val refreshContext = traceIdContext ?: beginTraceIdRefresh(tag = "exposure_default")
        return refreshContext.getOrCreate(key)
    }

    fun registerCandidate(candidate: ExposureCandidate) {
        candidates[candidate.key] = candidate
        // putIfAbsent keeps an existing state, so a key already exposed this page stays exposed
        // after it is registered again.
        states.putIfAbsent(candidate.key, ExposureState())
    }

    // Pending jobs are cancelled first. With resetPageExposure = false the state, and with it the
    // exposed flag, survives, so re-registering the key does not report it again.
    fun unregisterCandidate(key: String, resetPageExposure: Boolean = true) {
        states[key]?.debounceJob?.cancel()
        states[key]?.exposureDelayJob?.cancel()
        if (resetPageExposure) {
            states.remove(key)
        }
        candidates.remove(key)
    }

    fun onTriggerOperation(triggerType: TriggerType) {
        if (triggerType == TriggerType.SCROLL_IDLE) {
            onScrollIdle()
            return
        }

        candidates.values.forEach { candidate ->
            val view = candidate.view
            if (!view.isAttachedToWindow || !view.isShown) {
                // Skips are not logged for SCROLL triggers.
                if (triggerType != TriggerType.SCROLL) {
                    ExposureDiagnostics.logDispatcherSkip(
                        candidateKey = candidate.key,
                        ruleLevel = candidate.ruleLevel,
                        reason = "view_not_attached_or_not_shown",
                        detail = "attached=${view.isAttachedToWindow} shown=${view.isShown} trigger=$triggerType"
                    )
                }
                return@forEach
            }

            val state = states[candidate.key] ?: return@forEach
            state.lastVisibleRatio = calcVisibleRatio(view)

            // Plain scrolling only refreshes the ratio; evaluation happens on other triggers
            if (triggerType == TriggerType.SCROLL) {
                return@forEach
            }

            evaluate(candidate, state)
        }
    }

    // Same as the non-scroll path of onTriggerOperation, except that every skip is logged.
    fun onScrollIdle() {
        candidates.values.forEach { candidate ->
            val view = candidate.view
            if (!view.isAttachedToWindow || !view.isShown) {
                ExposureDiagnostics.logDispatcherSkip(
                    candidateKey = candidate.key,
                    ruleLevel = candidate.ruleLevel,
                    reason = "view_not_attached_or_not_shown",
                    detail = "attached=${view.isAttachedToWindow} shown=${view.isShown} trigger=SCROLL_IDLE"
                )
                return@forEach
            }

            val state = states[candidate.key] ?: return@forEach
            state.lastVisibleRatio = calcVisibleRatio(view)

            evaluate(candidate, state)
        }
    }

    // Only the flags are cleared. Jobs already pending keep running and may still report.
    fun resetPageLifecycle() {
        states.values.forEach { state ->
            state.exposedInPageLifecycle = false
        }
    }

    fun clearAll() {
        states.values.forEach { state ->
            state.debounceJob?.cancel()
            state.exposureDelayJob?.cancel()
        }
        states.clear()
        candidates.clear()
        // Dropping the context makes the next getOrCreateTraceId start a fresh one.
        traceIdContext = null
    }

    private fun evaluate(candidate: ExposureCandidate, state: ExposureState) {
        if (state.exposedInPageLifecycle) {
            return
        }
        // Rule levels not listed here are ignored.
        when (candidate.ruleLevel) {
            RuleLevel.L1_STRICT -> applyDebounce(candidate, state)
            RuleLevel.L2_STRUCTURAL -> fireIfShown(candidate, state)
            RuleLevel.L3_INTERACTION -> applyShortDelay(candidate, state)
            else -> Unit
        }
    }

    private fun applyDebounce(candidate: ExposureCandidate, state: ExposureState) {
        // Each call cancels the previous debounce, so only the last trigger counts. For example,
        // triggers at 0 and 200 ms lead to one check at 500 ms.
        state.debounceJob?.cancel()
        state.debounceJob = scope.launch(Dispatchers.Main.immediate) {
            delay(DEBOUNCE_MS)
            if (!candidate.view.isAttachedToWindow) {
                ExposureDiagnostics.logDispatcherSkip(
                    candidateKey = candidate.key,
                    ruleLevel = candidate.ruleLevel,
                    reason = "l1_view_detached_after_debounce",
                    detail = "waitedMs=$DEBOUNCE_MS"
                )
                return@launch
            }
            val ratio = calcVisibleRatio(candidate.view)
            state.lastVisibleRatio = ratio
            if (ratio < RATIO_THRESHOLD) {
                // A view that dropped below the threshold also loses any stay timer already
                // running, so it cannot report from an earlier measurement.
                state.exposureDelayJob?.cancel()
                ExposureDiagnostics.logDispatcherSkip(
                    candidateKey = candidate.key,
                    ruleLevel = candidate.ruleLevel,
                    reason = "l1_ratio_below_after_debounce",
                    detail = "ratio=${formatRatio(ratio)} need>=${RATIO_THRESHOLD}"
                )
                return@launch
            }
            scheduleExposure(candidate, state)
        }
    }

    // Second L1 phase. The ratio is measured again after STAY_MS, so a view needs at least 1300 ms
    // after its last trigger to report. The exposed flag is checked again after the delay because
    // another job may have reported in the meantime.
    private fun scheduleExposure(candidate: ExposureCandidate, state: ExposureState) {
        if (state.exposedInPageLifecycle) {
            return
        }
        state.exposureDelayJob?.cancel()
        state.exposureDelayJob = scope.launch(Dispatchers.Main.immediate) {
            delay(STAY_MS)
            val ratio = calcVisibleRatio(candidate.view)
            if (ratio >= RATIO_THRESHOLD) {
                if (!state.exposedInPageLifecycle) {
                    fireReport(candidate, state)
                }
            } else {
                if (!state.exposedInPageLifecycle) {
                    ExposureDiagnostics.logDispatcherSkip(
                        candidateKey = candidate.key,
                        ruleLevel = candidate.ruleLevel,
                        reason = "l1_ratio_below_after_stay",
                        detail = "ratio=${formatRatio(ratio)} need>=${RATIO_THRESHOLD} waitedMs=$STAY_MS"
                    )
                }
            }
        }
    }

    private fun fireIfShown(candidate: ExposureCandidate, state: ExposureState) {
        if (state.exposedInPageLifecycle) {
            return
        }
        // L2 does no ratio check: being attached and shown on the trigger is enough, and it
        // reports synchronously.
        if (candidate.view.isAttachedToWindow && candidate.view.isShown) {
            fireReport(candidate, state)
        } else {
            ExposureDiagnostics.logDispatcherSkip(
                candidateKey = candidate.key,
                ruleLevel = candidate.ruleLevel,
                reason = "l2_view_not_visible_for_structural",
                detail = "attached=${candidate.view.isAttachedToWindow} shown=${candidate.view.isShown}"
            )
        }
    }

    private fun applyShortDelay(candidate: ExposureCandidate, state: ExposureState) {
        if (state.exposedInPageLifecycle) {
            return
        }
        state.debounceJob?.cancel()
        // L3 shares the debounceJob slot, so a new trigger restarts its 250 ms wait.
        state.debounceJob = scope.launch(Dispatchers.Main.immediate) {
            delay(SHORT_DELAY_MS)
            if (candidate.view.isAttachedToWindow && candidate.view.isShown) {
                if (!state.exposedInPageLifecycle) {
                    fireReport(candidate, state)
                }
            } else {
                if (!state.exposedInPageLifecycle) {
                    ExposureDiagnostics.logDispatcherSkip(
                        candidateKey = candidate.key,
                        ruleLevel = candidate.ruleLevel,
                        reason = "l3_view_not_visible_after_interaction_delay",
                        detail = "attached=${candidate.view.isAttachedToWindow} shown=${candidate.view.isShown} waitedMs=$SHORT_DELAY_MS"
                    )
                }
            }
        }
    }

    private fun fireReport(candidate: ExposureCandidate, state: ExposureState) {
        // A null payload becomes an empty object, which then still has to pass hasRequiredFields.
        val payload = candidate.payloadProvider() ?: JSONObject()
        ExposurePayloadBuilder.normalize(payload)
        if (!ExposurePayloadBuilder.hasRequiredFields(payload)) {
            ExposureDiagnostics.logDispatcherPayloadInvalid(
                candidateKey = candidate.key,
                ruleLevel = candidate.ruleLevel,
                payload = payload
            )
            return
        }
        report(payload)
        // The flag is set only after report returns. An invalid payload leaves it unset, so a
        // later trigger retries.
        state.exposedInPageLifecycle = true
    }

    // Fraction of the view's area currently visible on screen, in [0, 1]
    private fun calcVisibleRatio(view: View): Float {
        if (!view.isShown || view.height <= 0 || view.width <= 0) {
            return 0f
        }
        // getGlobalVisibleRect returns false when no part of the view is visible. Example: a
        // 100×200 view with a 100×50 visible rect gives 1.0 × 0.25 = 0.25, which is below the 0.3
        // threshold.
        if (!view.getGlobalVisibleRect(tmpRect)) {
            return 0f
        }
        val visibleWidth = tmpRect.width().coerceAtLeast(0)
        val visibleHeight = tmpRect.height().coerceAtLeast(0)
        val ratio = (visibleWidth.toFloat() / view.width.toFloat()) *
            (visibleHeight.toFloat() / view.height.toFloat())
        return ratio.coerceIn(0f, 1f)
    }

    companion object {
        /**
         * L1 waits DEBOUNCE_MS and then STAY_MS, L3 waits SHORT_DELAY_MS, and RATIO_THRESHOLD is
         * applied only on the L1 path.
         */
        private const val DEBOUNCE_MS = 300L
        private const val STAY_MS = 1000L
        private const val SHORT_DELAY_MS = 250L
        private const val RATIO_THRESHOLD = 0.3f

        /**
         * Uses the default locale, so the decimal separator may vary.
         */
        private fun formatRatio(r: Float): String = String.format("%.3f", r)
    }
}
