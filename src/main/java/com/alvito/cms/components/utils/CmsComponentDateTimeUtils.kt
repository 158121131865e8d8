/*
 * Converts backend date text to epoch-millisecond text, formats stamps for display and compares
 * stamps against fixed hour windows. Parsing is done here; formatting and the same-day test go
 * through the imported DateTimeUtils. Every function is @JvmStatic so Java callers use them on the
 * class directly.
 */
package com.alvito.cms.components.utils

import com.alvito.maxstore_lib.buried.utils.DateTimeUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date helpers for the time-limited blocks. Stamps are epoch milliseconds, passed as text the way
 * the backend's dates come in ("yyyy-MM-dd HH:mm:ss").
 */
object CmsComponentDateTimeUtils {

    /**
     * One hour in milliseconds, 3,600,000; the 72-hour window is 259,200,000 ms.
     */
    private const val HOUR = 60L * 60L * 1000L
    private const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /**
     * "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") to epoch milliseconds as text. A value that is
     * already a number is returned as it is; null or an unparsable date gives "0".
     */
    @JvmStatic
    fun dateToStamp(date: String?): String {
        if (date.isNullOrBlank()) return "0"
        val s = date.trim()
        // Digits only means the value is already a stamp; a negative number fails this test, since
        // '-' is not a digit, and falls through to parsing, which returns "0".
        if (s.all { it.isDigit() }) return s
        // Longest pattern first, so full date-times match before a shorter pattern parses only
        // their leading part.
        for (pattern in arrayOf(DATE_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            try {
                // A fresh SimpleDateFormat per try avoids sharing that non-thread-safe class; it
                // uses the device's default time zone, so the same text gives different stamps in
                // different zones. Lenient off makes a month of 13 fail instead of rolling into
                // the next year.
                val parsed: Date? = SimpleDateFormat(pattern, Locale.getDefault()).apply { isLenient = false }.parse(s)
                if (parsed != null) return parsed.time.toString()
            } catch (_: ParseException) {
            }
        }
        return "0"
    }

    /**
     * Formats an epoch-millisecond stamp (as text) with the pattern, e.g. "HH:mm" or "MM月dd日";
     * an unparsable stamp gives "".
     */
    @JvmStatic
    fun stampToDateFormat(stamp: String?, pattern: String): String {
        // Null, blank or non-numeric stamps stop here with "", so DateTimeUtils.format only ever
        // receives a valid Long.
        val time = stamp?.trim()?.toLongOrNull() ?: return ""
        return DateTimeUtils.format(time, pattern)
    }

    /** True when both stamps (epoch ms as text) fall on the same calendar day. */
    @JvmStatic
    fun isSameData(stamp1: String?, stamp2: String?): Boolean = DateTimeUtils.isSameData(stamp1, stamp2)

    /** True when `later` lies more than 72 hours after `now` (both epoch ms). */
    @JvmStatic
    fun isGreaterThanSeventyTwo(now: Long, later: Long): Boolean = later - now > 72 * HOUR

    /** True when `later` lies more than 48 hours after `now` (both epoch ms). */
    @JvmStatic
    fun isGreaterThan48Hour(now: Long, later: Long): Boolean = later - now > 48 * HOUR
}
