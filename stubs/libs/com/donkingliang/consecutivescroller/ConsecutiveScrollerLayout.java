// Stand-in for ConsecutiveScroller (com.github.donkingliang:ConsecutiveScroller, not served here): a vertical layout
// whose children scroll as one list. Scrolling up first moves the layout itself (its headers leave the top),
// then the scrollable child at the bottom; scrolling down first moves that child back, then the layout. Children
// marked layout_isSticky stay at the top (below the sticky offset) once scrolled up to it. Listeners get the
// layout's scrollY and the scroll state (0 idle, 1 dragging, 2 settling).
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ScrollingView;
import androidx.core.view.ViewCompat;

import com.alvito.maxstore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the nested-scrolling parent side exists in this stub, so leftover scroll is never handed on
 * to an outer nested-scrolling parent, unlike the library's layout, which is also a
 * nested-scrolling child.
 */
public class ConsecutiveScrollerLayout extends ViewGroup implements NestedScrollingParent2 {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }

    public interface OnStickyChangeListener {
        void onStickyChange(View oldStickyView, View newStickyView);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public boolean isSticky;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Only layout_isSticky is read in this stub, so the library's other child attributes,
            // such as layout_isConsecutive, have no effect here.
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ConsecutiveScrollerLayout_Layout);
            isSticky = a.getBoolean(R.styleable.ConsecutiveScrollerLayout_Layout_layout_isSticky, false);
            a.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                isSticky = ((LayoutParams) source).isSticky;
            }
        }
    }

    private final NestedScrollingParentHelper nestedHelper = new NestedScrollingParentHelper(this);
    private final int touchSlop;
    private OnScrollChangeListener scrollChangeListener;
    private OnScrollChangeListener verticalScrollChangeListener;
    private OnStickyChangeListener stickyChangeListener;
    private int stickyOffset;
    private int contentHeight;
    private int scrollState = SCROLL_STATE_IDLE;
    private View currentSticky;
    private float downX, downY, lastY;
    private boolean dragging;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
        setVerticalScrollBarEnabled(false);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        verticalScrollChangeListener = listener;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        stickyChangeListener = listener;
    }

    /** Sticky children stop this far below the top. */
    public void setStickyOffset(int offset) {
        if (stickyOffset != offset) {
            stickyOffset = offset;
            updateSticky();
        }
    }

    public int getStickyOffset() {
        return stickyOffset;
    }

    /** Whether child is a sticky child that is now held at the top. */
    public boolean theChildIsStick(View child) {
        return child != null && child == currentSticky;
    }

    /** Scrolls the layout so that child starts at the top (below the sticky offset). */
    public void scrollToChild(View child) {
        if (child == null || child.getParent() != this) return;
        int old = getScrollY();
        scrollTo(0, clamp(child.getTop() - ((LayoutParams) child.getLayoutParams()).topMargin - stickyOffset));
        if (old != getScrollY()) setScrollState(SCROLL_STATE_IDLE);
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(maxScroll(), y));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int total = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int vMargins = lp.topMargin + lp.bottomMargin;
            int childHeightSpec;
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (hMode != MeasureSpec.UNSPECIFIED && lp.height == LayoutParams.MATCH_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - vMargins), MeasureSpec.EXACTLY);
            } else if (hMode != MeasureSpec.UNSPECIFIED && isScrollable(child)) {
                // a scrollable child is at most one screen high; it scrolls the rest itself
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - vMargins), MeasureSpec.AT_MOST);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            total += child.getMeasuredHeight() + vMargins;
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        contentHeight = total;
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(total + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private static boolean isScrollable(View view) {
        return view instanceof ScrollingView || view instanceof android.widget.ScrollView
                || view instanceof android.webkit.WebView || view instanceof android.widget.AbsListView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            y += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + lp.bottomMargin;
        }
        if (getScrollY() != clamp(getScrollY())) {
            scrollTo(0, clamp(getScrollY()));
        }
        updateSticky();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
        notifyScroll(t, oldt);
    }

    private void notifyScroll(int scrollY, int oldScrollY) {
        if (scrollChangeListener != null) scrollChangeListener.onScrollChange(this, scrollY, oldScrollY, scrollState);
        if (verticalScrollChangeListener != null) verticalScrollChangeListener.onScrollChange(this, scrollY, oldScrollY, scrollState);
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            notifyScroll(getScrollY(), getScrollY());
        }
    }

    /** Holds the last sticky child that has reached the top; the ones above it scroll away normally. */
    private void updateSticky() {
        int top = getScrollY() + getPaddingTop() + stickyOffset;
        View stuck = null;
        List<View> stickies = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !((LayoutParams) child.getLayoutParams()).isSticky) continue;
            stickies.add(child);
            if (getScrollY() > 0 && child.getTop() <= top) stuck = child;
        }
        for (View child : stickies) {
            child.setTranslationY(child == stuck ? top - child.getTop() : 0);
        }
        if (stuck != currentSticky) {
            View old = currentSticky;
            currentSticky = stuck;
            invalidate();
            if (stickyChangeListener != null) stickyChangeListener.onStickyChange(old, stuck);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // the held sticky child is drawn (and touched) above the children scrolling under it
        int stuck = currentSticky == null ? -1 : indexOfChild(currentSticky);
        if (stuck < 0) return drawingPosition;
        if (drawingPosition == childCount - 1) return stuck;
        return drawingPosition >= stuck ? drawingPosition + 1 : drawingPosition;
    }

    /** The scrollable child showing at the bottom (dy > 0) or top (dy < 0) of the viewport. */
    private View scrollableChildAt(boolean bottom) {
        int y = bottom ? getScrollY() + getHeight() - getPaddingBottom() - 1 : getScrollY() + getPaddingTop() + stickyOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && y >= child.getTop() && y < child.getBottom()) {
                View scroller = findScrollable(child);
                return scroller;
            }
        }
        return null;
    }

    private View findScrollable(View view) {
        if (view.getVisibility() != VISIBLE) return null;
        if (isScrollable(view) && (view.canScrollVertically(1) || view.canScrollVertically(-1))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the whole list by dy: the layout first going up, the child first going down. */
    private void scrollContent(int dy) {
        if (dy > 0) {
            int own = Math.min(dy, maxScroll() - getScrollY());
            if (own > 0) scrollTo(0, getScrollY() + own);
            int rest = dy - Math.max(own, 0);
            View child = rest > 0 ? scrollableChildAt(true) : null;
            if (child != null) child.scrollBy(0, rest);
        } else if (dy < 0) {
            View child = scrollableChildAt(false);
            int rest = dy;
            if (child != null && child.canScrollVertically(-1)) {
                child.scrollBy(0, dy);
                rest = 0;
            }
            if (rest < 0) scrollTo(0, clamp(getScrollY() + rest));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)
                        && (dy < 0 ? getScrollY() < maxScroll() : getScrollY() > 0)) {
                    dragging = true;
                    lastY = ev.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    scrollContent((int) (lastY - ev.getY()));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger stops the scroll at once in this stub, with no fling, unlike
                // the library, which keeps scrolling with the release velocity.
                dragging = false;
                setScrollState(SCROLL_STATE_IDLE);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    // nested scrolling: a scrolling child (e.g. a RecyclerView) hands the layout its part first

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        nestedHelper.onNestedScrollAccepted(child, target, axes, type);
        setScrollState(type == ViewCompat.TYPE_TOUCH ? SCROLL_STATE_DRAGGING : SCROLL_STATE_SETTLING);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        nestedHelper.onStopNestedScroll(target, type);
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy > 0 && getScrollY() < maxScroll()) {
            int own = Math.min(dy, maxScroll() - getScrollY());
            scrollTo(0, getScrollY() + own);
            consumed[1] = own;
        } else if (dy < 0 && !target.canScrollVertically(-1) && getScrollY() > 0) {
            int own = Math.max(dy, -getScrollY());
            scrollTo(0, getScrollY() + own);
            consumed[1] = own;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (dyUnconsumed != 0) {
            scrollTo(0, clamp(getScrollY() + dyUnconsumed));
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedHelper.getNestedScrollAxes();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction > 0) {
            if (getScrollY() < maxScroll()) return true;
            View child = scrollableChildAt(true);
            return child != null && child.canScrollVertically(1);
        }
        return getScrollY() > 0 || (scrollableChildAt(false) != null && scrollableChildAt(false).canScrollVertically(-1));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }
}
