/*
 * Rescales the items of a horizontal slide list each time its first visible position changes.
 * Items an odd distance from that position shrink to 0.8 and those an even distance return to full
 * size. Dragging start records the first visible position, and onScrolled compares against it, so
 * the rescale runs only when the position moves. A list size of 4 turns the effect off. The
 * RecyclerView needs a CantScrollLinearLayoutManager, because onScrolled casts its layout manager
 * to that type.
 */
package com.alvito.maxstore.mod.mall.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class GoodsSlideRecyclerviewScrollListener(size: Int) : RecyclerView.OnScrollListener() {
    var mSize = size
    var mFirst = 0
    var mDx = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager?
                mFirst = layoutManager!!.findFirstVisibleItemPosition()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (mSize == 4) {
            return
        }
        val first =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val mLayoutManager = recyclerView.getLayoutManager() as CantScrollLinearLayoutManager?
        if (first != mFirst) {
            // shrink items at odd distance from the first visible one, reset the others
            for (i in first - 5..first + 5) {
                val view = mLayoutManager!!.findViewByPosition(i)
                if (view != null) {
                    if (abs(i - first) % 2 == 1) {
                        val scale = (1 - 0.2).toFloat()
                        view.scaleX = scale
                        view.scaleY = scale
                    }
                    if (abs(i - first) % 2 == 0) {
                        val scale = 1.toFloat()
                        view.scaleX = scale
                        view.scaleY = scale
                    }
                }
            }
            // Storing the new first position stops the loop from running again until the first
            // visible item changes.
            mFirst = first
        }
    }
}
