/*
 * Builds a linear-gradient rectangle drawable from two color strings and an orientation, and
 * returns null when either color cannot be parsed.
 */
package com.alvito.maxstore.mod.mall.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

object GradientDrawableUtils {
    /**
     * 渐变色生成, 颜色解析失败时返回 null
     */
    fun generateGradientDrawable(
        formColor: String,
        toColor: String,
        gradientOrientation: GradientDrawable.Orientation
    ): GradientDrawable? {
        try {
            // Color.parseColor throws for unparsable input, and the catch below turns that into
            // null. The first color starts the gradient along the orientation, so TOP_BOTTOM puts
            // formColor at the top.
            val colors = intArrayOf(
                Color.parseColor(formColor),
                Color.parseColor(toColor)
            )
            val gradientDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColors(colors)
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = gradientOrientation
            }
            return gradientDrawable
        } catch (e: Exception) {
            return null
        }
    }
}
