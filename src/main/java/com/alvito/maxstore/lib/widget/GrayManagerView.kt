package com.alvito.maxstore.lib.widget

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

/**
 * Mourning (gray) mode for single views: a hardware layer drawn through a zero-saturation paint
 * renders the view and its children in grayscale; the no-gray call drops that layer paint again.
 */
class GrayManagerView private constructor() {

    private val grayPaint = Paint().apply {
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }

    fun setLayerGrayType(view: View?) {
        view?.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint)
    }

    fun setLayerNoGrayType(view: View?) {
        view?.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    companion object {
        private val instance by lazy { GrayManagerView() }

        @JvmStatic
        fun getInstance(): GrayManagerView = instance
    }
}
