/*
 * Gives each grid cell offsets so columns share the column gap evenly and lines are separated by
 * the line gap, then paints only those offset areas in the chosen color. getItemOffsets works out
 * the column from the adapter position and the span count of a GridLayoutManager, which is 1 for
 * any other manager, and swaps the axes for a horizontal grid. onDraw reads back each child's
 * decorated bounds and fills them with the child's own rectangle clipped out. Instances come only
 * from Builder, which turns resources into pixels and a color int.
 */
package com.alvito.maxstore.lib.widget.decoration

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
 * 网格/列表间隔: 列间距 horizontalSpan, 行间距 verticalSpan, 以给定颜色绘制;
 * showLastLine 为 false 时最后一行(横向网格为最后一列)不留间隔. 非 GridLayoutManager 按单列处理.
 */
class GridItemDecoration private constructor(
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
        // Views being removed or not yet bound have no adapter position and get no offsets from
        // this decoration.
        if (position == RecyclerView.NO_POSITION) return
        val span = spanCount(parent)
        val count = parent.adapter?.itemCount ?: state.itemCount
        // Start of the last line by integer division: with 7 items and 3 spans it is (6 / 3) * 3 =
        // 6, so only position 6 counts as last; with 6 items it is 3, covering positions 3 to 5.
        val inLastLine = position >= (count - 1) / span * span
        // 列间距平分到每一格, 各格宽度一致
        val column = position % span
        // For span 3 and gap 30, columns get (before, after) of (0, 20), (10, 10) and (20, 0), so
        // every cell gives up 20 px and each gap between neighbours is 20 + 10 = 30; this holds
        // only while every item takes one span.
        val before = column * horizontalSpan / span
        val after = horizontalSpan - (column + 1) * horizontalSpan / span
        val lineGap = if (inLastLine && !showLastLine) 0 else verticalSpan
        if (isVertical(parent)) outRect.set(before, 0, after, lineGap) else outRect.set(0, before, lineGap, after)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A color left at 0, when no color resource was set, is fully transparent, so drawing is
        // skipped.
        if (paint.alpha == 0) return
        val rect = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, rect)
            // 只画子项之外的间隔区域
            c.save()
            c.clipRect(rect)
            c.clipOutRectCompat(child)
            c.drawRect(rect, paint)
            c.restore()
        }
    }

    private fun Canvas.clipOutRectCompat(child: View) {
        @Suppress("DEPRECATION")
        clipRect(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat(),
            android.graphics.Region.Op.DIFFERENCE)
    }

    /** 间距取尺寸资源, 颜色取颜色资源 */
    open class Builder(private val context: Context) {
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

        fun build(): GridItemDecoration = GridItemDecoration(horizontalSpan, verticalSpan, color, showLastLine)
    }
}
