/*
 * Sends at most one daily-active trace per calendar day. It skips when telemetry is not
 * initialized, and otherwise compares today's date with the date saved in SharedPreferences. It
 * then emits an app.daily_active span through OpentelemetryUtils and saves today's date.
 */
package com.alvito.maxstore.mod.opentelemetry

import android.content.Context
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

//日活埋点
object DailyActiveTracker {

    private const val PREF_NAME = "daily_active_prefs"
    private const val KEY_LAST_REPORT_DATE = "last_report_date"

    /**
     * 检查今天是否已上报，如果没有则上报
     */
    fun reportDailyActive(context: Context) {
        if (!AliOpenTelemetry.isInitialized()) {
            Log.d("DailyActive", "AliOpenTelemetry not initialized, skip report")
            return
        }

        val today = getTodayDateString()
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val lastReportDate = prefs.getString(KEY_LAST_REPORT_DATE, null)

        // Dates compare as yyyy-MM-dd strings, and a null stored value never matches, so the first
        // call on a device always reports.
        if (today == lastReportDate) {
            Log.d("DailyActive", "already reported for date=$today, skip")
            return
        }

        val extensionMap = HashMap<String, String>().apply {
            put("platform", "Android")
            put("daily_active_date", today)
        }

        Log.d("DailyActive", "reporting DAU, date=$today")
        OpentelemetryUtils.addCustomTraceWith(
            "max-app-android-api",
            "app.daily_active",
            extensionMap
        )

        // The date is saved even if the trace failed, because addCustomTraceWith swallows every
        // Throwable; apply() writes asynchronously.
        prefs.edit().putString(KEY_LAST_REPORT_DATE, today).apply()
    }

    private fun getTodayDateString(): String {
        // Formats in the default time zone, so "today" rolls over at local midnight.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date())
    }
}
