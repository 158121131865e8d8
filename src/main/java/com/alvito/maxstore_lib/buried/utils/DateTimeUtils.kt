/*
 * Each format call builds a new SimpleDateFormat in the default locale; isSameData parses both
 * strings as milliseconds before comparing calendar days.
 */
package com.alvito.maxstore_lib.buried.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date formatting for tracking payloads (device time zone).
 */
object DateTimeUtils {

    /** [timeMs] (epoch milliseconds) in [pattern], e.g. "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun format(timeMs: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMs))

    /** The current time in [pattern]. */
    @JvmStatic
    fun getNow(pattern: String): String = format(System.currentTimeMillis(), pattern)

    /**
     * Whether two epoch-millisecond strings fall on the same calendar day; false when either is
     * missing or not a number.
     */
    @JvmStatic
    fun isSameData(time1: String?, time2: String?): Boolean {
        // Surrounding whitespace is trimmed, so " 123 " parses, while "abc" returns false.
        val t1 = time1?.trim()?.toLongOrNull() ?: return false
        val t2 = time2?.trim()?.toLongOrNull() ?: return false
        val c1 = Calendar.getInstance().apply { timeInMillis = t1 }
        val c2 = Calendar.getInstance().apply { timeInMillis = t2 }
        // Both the year and the day of the year must match, since the day of the year alone
        // repeats every year.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
            c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
    }
}
