/*
 * Lays out adapter-supplied item views in rows, left to right with 4dp gaps, and starts a new row
 * when the next view would pass the available width. Subclasses connect a concrete adapter through
 * attach, itemCount, itemView and onItemClicked. A dirty flag links the passes: setAdapter and
 * outside requestLayout calls set it, and onMeasure then makes every child again from the adapter
 * before measuring. onMeasure also records each child's row so that clicks can report it. onLayout
 * places the children by the same wrapping rule and then notifies the finish listener.
 */
package com.alvito.maxstore.lib.sku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout that takes its item views from an adapter and places them left to right, wrapping to
 * a new row when a row is full. The one implementation behind the SKU picker's FlowLayout and the
 * CMS components' flow layout, which differ only in their adapter type (A).
 * <p>
 * The item views are made again from the adapter when it is set and whenever the layout is asked
 * to lay out anew by the adapter (its notifyChange); a relayout asked for by an item view itself
 * (e.g. an image that finished loading) keeps the views.
 */
public abstract class BaseFlowLayout<A> extends ViewGroup {

    private A mAdapter;
    /**
     * When true, the next measure makes the children again from the adapter.
     */
    private boolean mDirty;
    /**
     * Set during rebuild, so layout requests raised while views are added cannot mark the layout
     * dirty again.
     */
    private boolean mBuilding;
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    /** Row of each item view, by position. */
    private final List<Integer> mRowOfPosition = new ArrayList<>();
    private OnLayoutFinishListener mOnLayoutFinishListener;

    public BaseFlowLayout(Context context) {
        this(context, null);
    }

    public BaseFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // This is 4dp rounded to whole pixels: at density 2.75, 11.0 + 0.5 truncates to 11px.
        mHorizontalSpacing = (int) (4 * density + 0.5f);
        mVerticalSpacing = (int) (4 * density + 0.5f);
    }

    public A getAdapter() {
        return mAdapter;
    }

    public void setAdapter(A adapter) {
        mAdapter = adapter;
        // A null adapter is stored without attach, and the next rebuild then makes no children.
        if (adapter != null) {
            attach(adapter);
        }
        mDirty = true;
        requestLayout();
    }

    /** Tells the adapter which layout it feeds, so its notifyChange reaches this layout. */
    protected abstract void attach(A adapter);

    protected abstract int itemCount(A adapter);

    protected abstract View itemView(A adapter, int position);

    /** An item view was clicked: row is its row (from 0), position its adapter position. */
    protected abstract void onItemClicked(A adapter, int row, int position);

    public void setOnLayoutFinishListener(OnLayoutFinishListener listener) {
        mOnLayoutFinishListener = listener;
    }

    public void removeOnLayoutFinishListener() {
        mOnLayoutFinishListener = null;
    }

    @Override
    public void requestLayout() {
        // A child's own requestLayout marks that child as layout-requested before it reaches this
        // parent, which is how a child's request is told apart from an outside one.
        if (!mBuilding && !childAskedForLayout()) {
            mDirty = true;
        }
        super.requestLayout();
    }

    private boolean childAskedForLayout() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isLayoutRequested()) {
                return true;
            }
        }
        return false;
    }

    private void rebuild() {
        mBuilding = true;
        try {
            // Old children and their click listeners are dropped, and every position is asked of
            // the adapter again.
            removeAllViewsInLayout();
            A adapter = mAdapter;
            int count = adapter == null ? 0 : itemCount(adapter);
            for (int i = 0; i < count; i++) {
                View child = itemView(adapter, i);
                // A null view is skipped, and no child is added for that position.
                if (child == null) {
                    continue;
                }
                final int position = i;
                child.setOnClickListener(v -> {
                    A current = mAdapter;
                    if (current != null) {
                        // Reads the row recorded by the latest measure. Before any measure the
                        // list is empty, and row 0 is reported.
                        int row = position < mRowOfPosition.size() ? mRowOfPosition.get(position) : 0;
                        onItemClicked(current, row, position);
                    }
                });
                // Views get MarginLayoutParams here because measure and layout cast every child's
                // params to that type.
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = generateDefaultLayoutParams();
                } else if (!checkLayoutParams(lp)) {
                    lp = generateLayoutParams(lp);
                }
                addViewInLayout(child, -1, lp, true);
            }
        } finally {
            // Cleared in finally, so an exception from the adapter does not leave the building
            // flag set.
            mDirty = false;
            mBuilding = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDirty) {
            rebuild();
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child goes on row 0.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        mRowOfPosition.clear();
        int row = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // A gone view takes no space but still gets an entry, which keeps the list index
                // equal to the child index.
                mRowOfPosition.add(row);
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: with width 300, spacing 11 and children 140 wide, the first child takes
            // 140. The second needs 140+11+140=291 and fits. The third needs 291+11+140=442, so it
            // wraps to row 1.
            int needed = lineWidth == 0 ? cw : lineWidth + mHorizontalSpacing + cw;
            // Because of lineWidth > 0, a child wider than the row still goes on its own row
            // instead of leaving an empty row before it.
            if (lineWidth > 0 && needed > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + mVerticalSpacing;
                row++;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, ch);
            }
            mRowOfPosition.add(row);
        }
        // The last row is added after the loop, with no vertical gap below it.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // resolveSize caps the size at an AT_MOST limit and uses an EXACTLY size as given.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the right edge available to children, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This mirrors the wrap test in onMeasure, and the first child of a row is never moved
            // down.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
        if (mOnLayoutFinishListener != null) {
            mOnLayoutFinishListener.onLayoutFinish();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Existing margins are kept when the params already carry them.
        return p instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** Called after each layout pass, once every item view has its place. */
    public interface OnLayoutFinishListener {
        void onLayoutFinish();
    }
}
