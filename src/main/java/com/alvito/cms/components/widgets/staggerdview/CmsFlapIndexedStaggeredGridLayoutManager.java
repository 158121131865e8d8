/*
 * Makes every LayoutParams this manager creates or accepts an instance of its own nested
 * LayoutParams subclass. The generate methods follow the superclass defaults, full width for a
 * vertical grid and full height for a horizontal one, and keep margins when the source has them.
 * checkLayoutParams rejects all other params, so RecyclerView converts them through
 * generateLayoutParams before the item is laid out.
 */
package com.alvito.cms.components.widgets.staggerdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The staggered grid of the index-slice goods lists (goods and ads cards in two columns, the
 * load-more footer across the full width). Its items carry this class's LayoutParams, so that
 * adapters can recognise the grid and mark single items full-span.
 */
public class CmsFlapIndexedStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public CmsFlapIndexedStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * The constructor RecyclerView calls when the manager is named in XML; span count and
     * orientation come from the attributes.
     */
    public CmsFlapIndexedStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items fill the cross axis of their column: full width in a vertical grid, full height in
        // a horizontal one.
        if (getOrientation() == VERTICAL) {
            return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // A MarginLayoutParams source keeps its margins; any other source keeps only width and
        // height.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Even a plain StaggeredGridLayoutManager.LayoutParams fails this test, so every item ends
        // up with this class's params.
        return lp instanceof LayoutParams;
    }

    /** An item's place in the grid; setFullSpan(true) spreads it over all columns. */
    public static class LayoutParams extends StaggeredGridLayoutManager.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
