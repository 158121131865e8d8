/*
 * Turns doubles into price text: parseStr fixes two decimals, and subZeroAndDot, a pass-through to
 * the widget library, trims them.
 */
package com.alvito.cms.components.utils

import com.alvito.maxstore.lib.widget.utils.StringUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Number-to-text helpers for prices and discounts.
 */
object CmsComponentStringUtils {

    /** "12.50" gives "12.5", "12.00" and "12." give "12": the widget library's StringUtils.subZeroAndDot. */
    @JvmStatic
    fun subZeroAndDot(s: String?): String = StringUtils.subZeroAndDot(s)

    /**
     * Writes a number with at most two decimals, half up, without exponent: 8.5 gives "8.50",
     * 0.1 + 0.2 gives "0.30". Callers pass the result on to subZeroAndDot.
     */
    @JvmStatic
    fun parseStr(d: Double): String {
        // BigDecimal cannot represent NaN or infinity and would throw NumberFormatException, so
        // these map to "0".
        if (d.isNaN() || d.isInfinite()) return "0"
        // Using d.toString() takes the shortest decimal for the double, so 2.675 rounds to "2.68";
        // new BigDecimal(2.675) would see 2.67499… and give "2.67".
        return BigDecimal(d.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }
}
