// Stand-in for SwipeDelMenuLayout (com.github.mcxtzhang:SwipeDelMenuLayout, not served here): a row whose first child
// is the content and whose other children are menu buttons hidden beside it; a sideways swipe reveals them.
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {
    /** The row whose menu is open (iOS style: only one at a time). */
    private static SwipeMenuLayout openRow;

    private boolean swipeEnable = true;
    private boolean leftSwipe = true;
    private boolean ios = true;
    private int menuWidth;
    private final int touchSlop;
    private float downX, downY, lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // This stub ignores attrs, so swipeEnable, ios and leftSwipe always start true. The
        // library reads all three from styled attributes in the layout.
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) quickClose();
    }

    /** true: the menu sits at the right and a leftward swipe reveals it. */
    public void setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        quickClose();
        requestLayout();
    }

    /** iOS style: while a menu is open, touching the content closes it instead of clicking. */
    public void setIos(boolean ios) {
        this.ios = ios;
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        if (animator != null) animator.cancel();
        scrollTo(0, 0);
        if (openRow == this) openRow = null;
    }

    private boolean isOpen() {
        return getScrollX() != 0;
    }

    private void smoothTo(int x) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(a -> scrollTo((int) a.getAnimatedValue(), 0));
        animator.start();
        if (x != 0) {
            if (openRow != null && openRow != this) openRow.smoothTo(0);
            openRow = this;
        } else if (openRow == this) {
            openRow = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        View content = getChildAt(0);
        LayoutParams clp = content.getLayoutParams();
        content.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), clp.width),
                getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), clp.height));
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            LayoutParams lp = menu.getLayoutParams();
            menu.measure(lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) return;
        View content = getChildAt(0);
        int left = getPaddingLeft(), top = getPaddingTop();
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        int x = leftSwipe ? content.getRight() : content.getLeft();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            if (leftSwipe) {
                menu.layout(x, top, x + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
                x += menu.getMeasuredWidth();
            } else {
                menu.layout(x - menu.getMeasuredWidth(), top, x, top + menu.getMeasuredHeight());
                x -= menu.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (ios && openRow != null && openRow != this) {
                    openRow.smoothTo(0);
                    return true;
                }
                // a tap on the content of an open row closes it
                if (isOpen() && getChildCount() > 0) {
                    View content = getChildAt(0);
                    float x = ev.getX() + getScrollX();
                    if (x >= content.getLeft() && x < content.getRight()) return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeEnable && menuWidth > 0 && Math.abs(ev.getX() - downX) > touchSlop
                        && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && swipeEnable && menuWidth > 0 && Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                if (dragging) {
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    x = leftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.min(0, Math.max(-menuWidth, x));
                    scrollTo(x, 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // This stub opens or closes by distance alone, using half the menu width. The
                    // library also opens or closes on a fast fling, whatever the distance.
                    smoothTo(Math.abs(getScrollX()) > menuWidth / 2 ? (leftSwipe ? menuWidth : -menuWidth) : 0);
                } else if (isOpen()) {
                    smoothTo(0);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (openRow == this) {
            openRow = null;
        }
        super.onDetachedFromWindow();
    }
}
