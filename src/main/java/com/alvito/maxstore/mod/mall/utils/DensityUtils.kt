/*
 * Multiplies by display density, then adds 0.5 before truncating: 10dp at density 2.75 gives 28px.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context

object DensityUtils {
    /** dp to px, rounded to the nearest pixel. */
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
