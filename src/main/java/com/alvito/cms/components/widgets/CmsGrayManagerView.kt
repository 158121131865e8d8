package com.alvito.cms.components.widgets

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

/**
 * Turns single views grey (saturation 0) or back to colour through a hardware layer paint, e.g. the
 * currency icons drawn next to struck-through prices.
 */
class CmsGrayManagerView private constructor() {

    private val grayPaint = Paint().apply {
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }
    private val normalPaint = Paint()

    /** Draws the view in grey. A null view is ignored. */
    fun setLayerGrayType(view: View?) {
        view?.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint)
    }

    /** Draws the view in its own colours again. A null view is ignored. */
    fun setLayerNoGrayType(view: View?) {
        view?.setLayerType(View.LAYER_TYPE_HARDWARE, normalPaint)
    }

    companion object {
        private val INSTANCE by lazy { CmsGrayManagerView() }

        @JvmStatic
        fun getInstance(): CmsGrayManagerView = INSTANCE
    }
}
