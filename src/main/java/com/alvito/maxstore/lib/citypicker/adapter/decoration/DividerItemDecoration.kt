/*
 * Draws a thin grey line below each list row except the last. getItemOffsets reserves mHeight
 * pixels under those rows, and onDraw paints a rectangle into that space, so both must use the
 * same position test.
 */
package com.alvito.maxstore.lib.citypicker.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * A hairline under every row but the last, inset from the left like the row text.
 */
class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val mPaint = Paint().apply { color = Color.parseColor("#FFEEEEEE") }
    /**
     * Half the density in whole pixels, but at least 1: density 3.0 gives 1, 4.0 gives 2, and 1.5
     * gives 0 and so 1.
     */
    private val mHeight = Math.max(1, context.resources.displayMetrics.density.toInt() / 2)
    private val mInset =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With itemCount 0 or 1, last is -1 or 0 and the range is empty, so no row gets a line;
        // NO_POSITION (-1) is also outside it.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, 0, if (position in 0 until last) mHeight else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + mInset
        val right = (parent.width - parent.paddingRight).toFloat()
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position !in 0 until last) continue
            val top = child.bottom.toFloat()
            c.drawRect(left, top, right, top + mHeight, mPaint)
        }
    }
}
