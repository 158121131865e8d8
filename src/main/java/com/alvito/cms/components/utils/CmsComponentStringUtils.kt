package com.alvito.cms.components.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Number-to-text helpers for prices and discounts.
 */
object CmsComponentStringUtils {

    /**
     * Drops trailing zeros of a decimal and the dot they leave: "12.50" gives "12.5", "12.00" and
     * "12." give "12". Text without a dot is returned as it is; null gives "".
     */
    @JvmStatic
    fun subZeroAndDot(s: String?): String {
        if (s.isNullOrEmpty()) return ""
        var r: String = s
        if (r.indexOf('.') > 0) {
            r = r.replace(Regex("0+$"), "")
            r = r.replace(Regex("[.]$"), "")
        }
        return r
    }

    /**
     * Writes a number with at most two decimals, half up, without exponent: 8.5 gives "8.50",
     * 0.1 + 0.2 gives "0.30". Callers pass the result on to subZeroAndDot.
     */
    @JvmStatic
    fun parseStr(d: Double): String {
        if (d.isNaN() || d.isInfinite()) return "0"
        return BigDecimal(d.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }
}
