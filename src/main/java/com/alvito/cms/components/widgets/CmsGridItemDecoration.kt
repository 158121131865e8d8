package com.alvito.cms.components.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the cells of a grid (nav grids, king-kong areas): horizontalSpan between columns,
 * verticalSpan between rows, painted in the given colour. Without showLastLine the last row (last
 * column for a horizontal grid) gets no trailing gap. Built with [Builder].
 */
class CmsGridItemDecoration private constructor(
    private val horizontalSpan: Int,
    private val verticalSpan: Int,
    color: Int,
    private val showLastLine: Boolean
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color; style = Paint.Style.FILL }

    private fun spanCount(parent: RecyclerView): Int =
        (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    private fun isVertical(parent: RecyclerView): Boolean =
        (parent.layoutManager as? GridLayoutManager)?.orientation != RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val span = spanCount(parent)
        val count = parent.adapter?.itemCount ?: state.itemCount
        val lastLineStart = (count - 1) / span * span
        val inLastLine = position >= lastLineStart
        // the gap across the lines is shared out evenly, so that every cell keeps the same size
        val column = position % span
        val before = column * horizontalSpan / span
        val after = horizontalSpan - (column + 1) * horizontalSpan / span
        val lineGap = if (inLastLine && !showLastLine) 0 else verticalSpan
        if (isVertical(parent)) {
            outRect.set(before, 0, after, lineGap)
        } else {
            outRect.set(0, before, lineGap, after)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.alpha == 0) return
        val vertical = isVertical(parent)
        val rect = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, rect)
            // paint the decorated area outside the child: the gaps around it
            if (vertical) {
                c.drawRect(rect.left.toFloat(), child.bottom.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(), paint)
                c.drawRect(rect.left.toFloat(), rect.top.toFloat(), child.left.toFloat(), child.bottom.toFloat(), paint)
                c.drawRect(child.right.toFloat(), rect.top.toFloat(), rect.right.toFloat(), child.bottom.toFloat(), paint)
            } else {
                c.drawRect(child.right.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(), paint)
                c.drawRect(rect.left.toFloat(), rect.top.toFloat(), child.right.toFloat(), child.top.toFloat(), paint)
                c.drawRect(rect.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), rect.bottom.toFloat(), paint)
            }
        }
    }

    /** Collects the spans (dimension resources), the colour (colour resource) and showLastLine. */
    class Builder(private val context: Context) {
        private var horizontalSpan = 0
        private var verticalSpan = 0
        private var color = 0
        private var showLastLine = true

        fun setHorizontalSpan(@DimenRes resId: Int): Builder = apply {
            horizontalSpan = context.resources.getDimensionPixelSize(resId)
        }

        fun setVerticalSpan(@DimenRes resId: Int): Builder = apply {
            verticalSpan = context.resources.getDimensionPixelSize(resId)
        }

        fun setColorResource(@ColorRes resId: Int): Builder = apply {
            color = ContextCompat.getColor(context, resId)
        }

        fun setShowLastLine(show: Boolean): Builder = apply { showLastLine = show }

        fun build(): CmsGridItemDecoration = CmsGridItemDecoration(horizontalSpan, verticalSpan, color, showLastLine)
    }
}
