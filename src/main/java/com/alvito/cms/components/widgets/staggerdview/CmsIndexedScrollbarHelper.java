/*
 * Computes a RecyclerView scrollbar's offset, extent and range from the first and last laid-out
 * child views. Each method returns 0 when there are no children, no items, or either child is
 * null. With smoothScrollbarEnabled false the values are counted in items. With it true they are
 * in pixels, estimated from the average decorated size of the items spanning the two children. A
 * caller should pass the same flag to all three so that they use one unit.
 */
package com.alvito.cms.components.widgets.staggerdview;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

class CmsIndexedScrollbarHelper {
    static int computeScrollOffset(RecyclerView.State state, OrientationHelper orientation, View startChild, View endChild, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            // Min and max are taken because startChild and endChild may come in either position
            // order.
            int minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
            int maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
            int itemsBefore;
            if (reverseLayout) {
                // In reverse layout, the items "before" are those past the highest visible
                // position; for example, 100 items with max position 59 gives 40.
                itemsBefore = Math.max(0, state.getItemCount() - maxPosition - 1);
            } else {
                itemsBefore = Math.max(0, minPosition);
            }

            if (!smoothScrollbarEnabled) {
                return itemsBefore;
            } else {
                // Estimate the offset in pixels from the average size of the visible items
                float laidOutArea = (float)Math.abs(orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild));
                // This is an inclusive count of the positions spanned, so positions 10 and 14 give
                // 5.
                float itemRange = (float) (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1);
                float avgSizePerRow = laidOutArea / itemRange;
                // For example, 10 items before at 50 px each gives 500. A padding start of 0 and a
                // first child starting at -20 adds the scrolled-off 20 px, giving 520.
                return Math.round((float)itemsBefore * avgSizePerRow + (float)(orientation.getStartAfterPadding() - orientation.getDecoratedStart(startChild)));
            }
        } else {
            return 0;
        }
    }

    static int computeScrollExtent(RecyclerView.State state, OrientationHelper orientation, View startChild, View endChild, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                // This is the inclusive number of items between the two children, matching the
                // item-count range below.
                return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
            } else {
                int extend = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild);
                // The pixel extent is clamped to the visible space, since children can extend past
                // the padded edges.
                return Math.min(orientation.getTotalSpace(), extend);
            }
        } else {
            return 0;
        }
    }

    static int computeScrollRange(RecyclerView.State state, OrientationHelper orientation, View startChild, View endChild, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return state.getItemCount();
            } else {
                // Extrapolate the total range from the size of the visible items
                float laidOutArea = (float)(orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild));
                float laidOutRange = (float) (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1);
                // For example, 250 px over 5 items with 100 items in total gives 5000. The cast
                // truncates any fraction.
                return (int)(laidOutArea / laidOutRange * (float)state.getItemCount());
            }
        } else {
            return 0;
        }
    }
}
