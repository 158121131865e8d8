/*
 * Draws any Drawable into a new ARGB_8888 bitmap whose size is the drawable's intrinsic size.
 */
package com.alvito.cms.components.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

internal object CmsBitmapFromDrawableUtils {
    fun createBitmapFromDrawable(drawable: Drawable): Bitmap {
        // A drawable with no intrinsic size reports -1, and clamping to 1 stops createBitmap from
        // rejecting a zero or negative size.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            ?: throw IllegalStateException("Failed to create bitmap")
        val canvas = Canvas(bitmap)
        // Bounds are set before drawing so the drawable fills the whole new bitmap.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }
}
