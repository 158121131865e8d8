/*
 * Formats prices and encodes non-ASCII URL characters without touching the rest of the string.
 */
package com.alvito.maxstore.lib.widget.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import java.net.URLEncoder

/**
 * Small string helpers for prices and URLs.
 */
object StringUtils {

    /**
     * Percent-encodes (UTF-8) only the characters outside ASCII, e.g. a Chinese city name in a
     * query, leaving the rest of the URL as it is.
     */
    @JvmStatic
    fun replaceUrlChinese(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        for (ch in url) {
            // Each character is encoded on its own, so one Chinese character becomes three %XX
            // bytes, while spaces and reserved ASCII characters stay as they are.
            if (ch.code > 0x7F) sb.append(URLEncoder.encode(ch.toString(), "UTF-8")) else sb.append(ch)
        }
        return sb.toString()
    }

    /**
     * Drops the trailing zeros of a decimal and then a trailing dot: "12.50" gives "12.5",
     * "12.00" gives "12"; a number without a dot is returned as it is.
     */
    @JvmStatic
    fun subZeroAndDot(s: String?): String {
        if (s.isNullOrEmpty()) return ""
        var r: String = s
        // Trims only when a dot comes after the first character: "100" keeps its zeros and ".50"
        // is left unchanged.
        if (r.indexOf('.') > 0) {
            r = r.replace(Regex("0+$"), "")
            r = r.replace(Regex("[.]$"), "")
        }
        return r
    }

    /**
     * Shows the decimal part of an amount smaller than the whole part: "100.50" keeps "100" at
     * full size and ".50" at 70%.
     */
    @JvmStatic
    fun changTVsize(value: String?): CharSequence {
        if (value.isNullOrEmpty()) return ""
        val span = SpannableString(value)
        val dot = value.indexOf('.')
        // The span starts at the first dot and includes it; text without a dot stays at full size.
        if (dot >= 0) {
            span.setSpan(RelativeSizeSpan(0.7f), dot, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }
}
