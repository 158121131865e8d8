/*
 * Wraps LinearLayoutManager so callers can turn off horizontal scrolling at runtime with a flag.
 */
package com.alvito.maxstore.mod.mall.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CantScrollLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {
    /**
     * False refuses horizontal scrolling; true defers to the base orientation check.
     */
    var canScrollHorizontally = true
    override fun canScrollHorizontally(): Boolean {
        if (!canScrollHorizontally) {
            return false
        }
        return super.canScrollHorizontally()
    }
}
