/*
 * Collects wall-clock timestamps from the application, splash and home screens. When the home
 * screen's first frame arrives, it turns them into phase durations and sends one app.startup
 * trace. recordSplashLogicStart clears the per-launch chain, so a later splash-to-home pass can
 * report again, while application and privacy-dialog times persist. The first sent report in the
 * process is labelled cold and later ones warm. All state is plain vars with no synchronization.
 */
package com.alvito.maxstore.mod.opentelemetry

import android.util.Log

// 启动性能流水
object StartupPerformanceTracker {
    /**
     * Zero means not recorded; most durations below treat a zero or out-of-order pair as 0 ms
     * rather than going negative.
     */
    private var appStartTime: Long = 0L
    private var applicationInitStartTime: Long = 0L
    private var applicationInitEndTime: Long = 0L
    private var splashLogicStartTime: Long = 0L
    private var privacyDialogShowTime: Long = 0L
    private var privacyDialogConfirmTime: Long = 0L
    private var splashActivityResumeTime: Long = 0L
    private var splashBusinessEndTime: Long = 0L
    private var homeActivityCreateTime: Long = 0L
    private var homeFirstFrameTime: Long = 0L
    private var homeFirstDrawTime: Long = 0L
    private var thirdSdkInitStartTime: Long = 0L
    private var thirdSdkInitEndTime: Long = 0L

    /**
     * Stays true for the rest of the process once a report is sent, so only the first sent report
     * is cold.
     */
    private var hasReportedStartup = false
    /**
     * Lets recordHomeFirstFrame act once per chain until resetCurrentChain clears it.
     */
    private var hasCurrentChainReported = false

    /**
     * This is wall-clock time, so a system clock change during startup skews every difference.
     */
    private fun now(): Long = System.currentTimeMillis()

    /**
     * Application-init and privacy-dialog fields are left untouched, so later chains still carry
     * the process's original app_init and privacy wait.
     */
    private fun resetCurrentChain() {
        splashLogicStartTime = 0L
        splashBusinessEndTime = 0L
        splashActivityResumeTime = 0L
        homeActivityCreateTime = 0L
        homeFirstFrameTime = 0L
        homeFirstDrawTime = 0L
        thirdSdkInitStartTime = 0L
        thirdSdkInitEndTime = 0L
        hasCurrentChainReported = false
    }

    fun recordApplicationStart() {
        appStartTime = now()
        applicationInitStartTime = appStartTime
    }

    fun recordApplicationEnd() {
        applicationInitEndTime = now()
    }

    fun recordSplashLogicStart() {
        resetCurrentChain()
        splashLogicStartTime = now()
    }

    fun recordPrivacyDialogShow() {
        privacyDialogShowTime = now()
        // Clearing the confirm time makes a shown but unconfirmed dialog yield a 0 ms privacy
        // wait.
        privacyDialogConfirmTime = 0L
    }

    fun recordPrivacyDialogConfirm() {
        privacyDialogConfirmTime = now()
    }

    fun recordSplashActivityResume() {
        splashActivityResumeTime = now()
    }

    fun recordSplashBusinessEnd() {
        splashBusinessEndTime = now()
    }

    fun recordThirdSdkInitStart() {
        thirdSdkInitStartTime = now()
    }

    fun recordThirdSdkInitEnd() {
        thirdSdkInitEndTime = now()
    }

    fun recordHomeActivityCreate() {
        homeActivityCreateTime = now()
    }

    fun recordHomeFirstDraw() {
        // Only the first draw of a chain is kept, until a new splash start resets it.
        if (homeFirstDrawTime == 0L) {
            homeFirstDrawTime = now()
        }
    }

    fun recordHomeFirstFrame() {
        // The flag is set even when reportStartupMetrics returns early, so such a chain never
        // reports later.
        if (hasCurrentChainReported) return
        homeFirstFrameTime = now()
        reportStartupMetrics()
        hasCurrentChainReported = true
    }

    private fun reportStartupMetrics() {
        if (!AliOpenTelemetry.isInitialized()) return
        // A home frame with no splash start in this chain sends nothing.
        if (splashLogicStartTime == 0L || homeFirstFrameTime == 0L) return

        // Prefers first draw over first frame as the end point; splash start 1000, first draw 2200
        // and first frame 2500 give 1200 ms.
        val splashToHomeMs = if (homeFirstDrawTime > splashLogicStartTime && splashLogicStartTime > 0) {
            homeFirstDrawTime - splashLogicStartTime
        } else {
            homeFirstFrameTime - splashLogicStartTime
        }
        val appInitMs = if (applicationInitEndTime > applicationInitStartTime && applicationInitStartTime > 0) {
            applicationInitEndTime - applicationInitStartTime
        } else 0L
        val splashStartMs = if (splashActivityResumeTime > splashLogicStartTime) {
            splashActivityResumeTime - splashLogicStartTime
        } else 0L
        val splashBusinessMs = if (splashBusinessEndTime > splashLogicStartTime) {
            splashBusinessEndTime - splashLogicStartTime
        } else 0L
        // Measured from splash business end rather than splash start, so it covers only the
        // hand-off to the home activity.
        val navigationToHomeMs = if (homeActivityCreateTime > splashBusinessEndTime && splashBusinessEndTime > 0) {
            homeActivityCreateTime - splashBusinessEndTime
        } else 0L
        val homeInitMs = if (homeFirstFrameTime > homeActivityCreateTime && homeActivityCreateTime > 0) {
            homeFirstFrameTime - homeActivityCreateTime
        } else 0L
        // 主页创建到首次 onDraw 的耗时
        val homeFirstDrawMs = if (homeFirstDrawTime > homeActivityCreateTime && homeActivityCreateTime > 0) {
            homeFirstDrawTime - homeActivityCreateTime
        } else 0L
        // 焦点延迟：首帧时间 - 首次 onDraw 时间
        val homeFocusDelayMs = if (homeFirstFrameTime > homeFirstDrawTime && homeFirstDrawTime > 0) {
            homeFirstFrameTime - homeFirstDrawTime
        } else 0L
        val thirdSdkInitMs = if (thirdSdkInitEndTime > thirdSdkInitStartTime && thirdSdkInitStartTime > 0) {
            thirdSdkInitEndTime - thirdSdkInitStartTime
        } else 0L

        // hasReportedStartup turns true only after a sent report, so a dropped first chain leaves
        // the next one labelled cold.
        val startupType = if (!hasReportedStartup) "cold" else "warm"
        Log.d(
            "StartupPerformance",
            "type=$startupType, splash_to_home=${splashToHomeMs}ms, app_init=${appInitMs}ms, splash_start=${splashStartMs}ms, " +
                "splash_business=${splashBusinessMs}ms, navigation_to_home=${navigationToHomeMs}ms, home_init=${homeInitMs}ms, " +
                "third_sdk_init=${thirdSdkInitMs}ms, app_start=$appStartTime, splash_logic_start=$splashLogicStartTime, " +
                "home_activity_create=$homeActivityCreateTime, home_first_frame=$homeFirstFrameTime",
        )

        val attributes = HashMap<String, String>()
        attributes["startup_type"] = startupType
        attributes["startup_splash_to_home_time_ms"] = splashToHomeMs.toString()
        // The same splash-to-home value goes out under two keys.
        attributes["startup_ttfd_ms"] = splashToHomeMs.toString()
        val privacyWaitMs = if (privacyDialogConfirmTime > privacyDialogShowTime && privacyDialogShowTime > 0) {
            privacyDialogConfirmTime - privacyDialogShowTime
        } else {
            0L
        }
        attributes["startup_privacy_wait_time_ms"] = privacyWaitMs.toString()
        attributes["startup_application_init_time_ms"] = appInitMs.toString()
        attributes["startup_splash_activity_start_time_ms"] = splashStartMs.toString()
        attributes["startup_splash_business_time_ms"] = splashBusinessMs.toString()
        attributes["startup_navigation_to_home_time_ms"] = navigationToHomeMs.toString()
        attributes["startup_home_activity_init_time_ms"] = homeInitMs.toString()
        attributes["startup_home_first_draw_time_ms"] = homeFirstDrawMs.toString()
        attributes["startup_home_focus_delay_ms"] = homeFocusDelayMs.toString()
        attributes["startup_third_sdk_init_time_ms"] = thirdSdkInitMs.toString()
        // A start counts as slow only when splash-to-home is strictly over 1500 ms.
        attributes["startup_is_slow"] = (splashToHomeMs > 1500).toString()
        attributes["platform"] = "Android"

        // Cold timing needs an Application start timestamp; without one, even a first report takes
        // the warm branch.
        if (startupType == "cold" && appStartTime > 0) {
            // pure cold start: subtract privacy dialog wait so user think-time is excluded
            val coldStartMs = homeFirstFrameTime - appStartTime
            val privacyWaitForDeduction = if (privacyDialogConfirmTime > privacyDialogShowTime && privacyDialogShowTime > 0) {
                privacyDialogConfirmTime - privacyDialogShowTime
            } else 0L
            // Clamped at zero; app start 1000, first frame 5000 and a 2500 ms privacy wait give
            // cold 4000 and pure 1500.
            val pureColdStartMs = (coldStartMs - privacyWaitForDeduction).coerceAtLeast(0L)
            attributes["startup_cold_start_time_ms"] = coldStartMs.toString()
            attributes["startup_pure_cold_start_time_ms"] = pureColdStartMs.toString()
            Log.d("StartupPerformance", "cold_start_total=${coldStartMs}ms, pure_cold_start_total=${pureColdStartMs}ms")
        } else {
            // Warm starts reuse splash-to-home as their total.
            attributes["startup_warm_start_time_ms"] = splashToHomeMs.toString()
        }

        OpentelemetryUtils.addCustomTraceWith("max-app-android-api", "app.startup", attributes)
        // Set after the send call, so every later chain in the process reports as warm.
        hasReportedStartup = true
    }
}
