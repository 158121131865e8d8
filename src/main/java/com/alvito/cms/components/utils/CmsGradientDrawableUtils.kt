/*
 * Builds a rectangular linear gradient between two colour strings. It returns null instead of
 * throwing when either string cannot be parsed by Color.parseColor.
 */
package com.alvito.cms.components.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

object CmsGradientDrawableUtils {

    fun generateGradientDrawable(
        formColor: String,
        toColor: String,
        gradientOrientation: GradientDrawable.Orientation,
    ): GradientDrawable? {
        return try {
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for malformed input, which is caught below.
            val mColorList = intArrayOf(Color.parseColor(formColor), Color.parseColor(toColor))
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                colors = mColorList
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = gradientOrientation
            }
        } catch (e: Exception) {
            null
        }
    }
}
