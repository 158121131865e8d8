/*
 * Shrinks alternate item views while a horizontal list scrolls, so views at an odd distance from
 * the first visible item show at 80% size and views at an even distance at full size. When a drag
 * starts it records the first visible position. Each scroll callback compares the current first
 * visible position with that record, rescales nearby views only when it has changed, and then
 * stores the new position. A list size of 4 turns the effect off.
 */
package com.alvito.cms.components.widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CmsGoodsSlideRecyclerviewScrollListener constructor(size: Int): RecyclerView.OnScrollListener() {
    var mFirst = 0
    var mSize = 0

    var mDx = 0

    init {
        mSize = size
    }
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        //手指拖动会动
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val layoutManager = recyclerView.layoutManager
            // Recording the position at drag start makes the first scroll callback compare against
            // where the drag began.
            mFirst = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // With a size of 4 the views keep whatever scale they already have.
        if (mSize == 4) return
        //动态改变view大小
        val findFirstVisibleItemPosition =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Both casts must hold for the same layout manager, or this throws ClassCastException.
        val manager = recyclerView.layoutManager as CmsCantScrollLinearLayoutManager
        if (findFirstVisibleItemPosition != mFirst) {
            // This covers 11 positions around the first visible item. Positions with no laid-out
            // view return null and are skipped.
            for (i in findFirstVisibleItemPosition - 5..findFirstVisibleItemPosition + 5) {
                val view = manager.findViewByPosition(i)
                if (view != null) {
                    val clip = i - findFirstVisibleItemPosition
                    // The distance sets the scale. For example, with first = 3, i = 2 or 4 gives a
                    // distance of 1 and a scale of 0.8, while i = 5 gives a distance of 2 and a
                    // scale of 1.
                    if (abs(clip) % 2 == 1) {
                            view.scaleX = (1 - 0.2).toFloat()
                            view.scaleY = (1 - 0.2).toFloat()
                    }
                    if (abs(clip) % 2 == 0) {
                        view.scaleX = 1F
                        view.scaleY = 1F
                    }

                }

            }
            // Storing the position makes the rescale run once per change of the first visible
            // item, not on every pixel scrolled.
            mFirst = findFirstVisibleItemPosition
        }
    }


}
