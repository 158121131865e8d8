/*
 * Builds a rectangle drawable with a two-color linear gradient in the given direction from color
 * strings. It returns null instead of throwing when either string cannot be parsed.
 */
package com.alvito.maxstore.lib.sku.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

object GradientDrawableUtils {

    fun generateGradientDrawable(formColor: String,toColor: String,gradientOrientation: GradientDrawable.Orientation): GradientDrawable? {
        return try {
            // 定义颜色渐变：从起始颜色到结束颜色，颜色无法解析时返回 null
            val colors = intArrayOf(
                Color.parseColor(formColor),
                Color.parseColor(toColor),
            )

            // 创建 GradientDrawable
            val gradientDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                this.colors = colors        // 设置颜色
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = gradientOrientation
            }
            gradientDrawable
        } catch (e: Exception) {
            // Color.parseColor throws on a string it cannot read, so callers get null and must
            // handle a missing gradient.
            null
        }
    }

}
