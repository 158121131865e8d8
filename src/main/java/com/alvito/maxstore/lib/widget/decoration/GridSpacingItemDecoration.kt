/*
 * Sets equal gaps around grid or staggered cells by splitting the spacing between each cell's two
 * sides according to its column, so all cells keep the same width; full-span items get no offsets.
 */
package com.alvito.maxstore.lib.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 网格/瀑布流等距间隔: 每列之间 spacing, 行与行之间 spacing;
 * includeEdge 为 true 时左右两侧和第一行上方也留 spacing. 列号取自 item 的 LayoutParams (瀑布流的 spanIndex).
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lp = view.layoutParams
        val column = when (lp) {
            is StaggeredGridLayoutManager.LayoutParams -> if (lp.isFullSpan) -1 else lp.spanIndex
            is GridLayoutManager.LayoutParams -> lp.spanIndex
            else -> position % spanCount
        }
        if (column < 0) {
            // 占满整行的条目(头部/加载更多)不留列间隔
            outRect.set(0, 0, 0, 0)
            return
        }
        if (includeEdge) {
            // With 3 spans and spacing 30, columns get left/right of 30/10, 20/20 and 10/30, so
            // both edges and every inner gap are 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Top is keyed on the position, not the row, and no bottom is set, so the last row
            // sits flush.
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
