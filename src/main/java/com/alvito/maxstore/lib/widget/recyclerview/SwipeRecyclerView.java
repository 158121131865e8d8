/*
 * Turns a mostly horizontal drag that starts on an item into that item's own horizontal scroll,
 * clamped between 0 and the width of its last child, and snaps it fully open or shut on release.
 * onInterceptTouchEvent records where the gesture starts and decides whether to take it over;
 * onTouchEvent moves and snaps the item; both share touchedItem, openItem and the drag flags.
 * While an item is open, the next touch-down elsewhere closes it, and a touch-down on its button
 * area fires the listener.
 */
package com.alvito.maxstore.lib.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose items slide left to uncover a right-hand button. An item is a horizontal
 * layout: its first child the content, its last child the button (e.g. "删除"). Sliding is capped
 * at the button's width; a tap on the uncovered button calls the right-click listener with the
 * item's position and the button's text. resetLayout() slides the open item back.
 */
public class SwipeRecyclerView extends RecyclerView {

    public interface OnRightClickListener {
        void onRightClick(int position, String text);
    }

    private boolean canSwipe = true;
    private OnRightClickListener rightClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /**
     * Item under the latest touch-down; null when it landed on empty space, which blocks any drag.
     */
    private View touchedItem;
    /**
     * The item left fully open after a release; at most one at a time.
     */
    private View openItem;
    private int mMoveWidth;

    public SwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
        if (!canSwipe) resetLayout();
    }

    public void setRightClickListener(OnRightClickListener listener) {
        this.rightClickListener = listener;
    }

    /** How far the touched item is slid open, in px (0 when closed). */
    public int getmMoveWidth() {
        return mMoveWidth;
    }

    public void resetLayout() {
        if (openItem != null) openItem.scrollTo(0, 0);
        openItem = null;
        mMoveWidth = 0;
    }

    private int menuWidth(View item) {
        // Anything but a ViewGroup with two or more children has no button, so its slide is
        // clamped to 0.
        if (!(item instanceof ViewGroup) || ((ViewGroup) item).getChildCount() < 2) return 0;
        ViewGroup group = (ViewGroup) item;
        return group.getChildAt(group.getChildCount() - 1).getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!canSwipe) return super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                dragging = false;
                touchedItem = findChildViewUnder(e.getX(), e.getY());
                // Returning true on DOWN takes the whole gesture from the children, so the tap
                // that closes an item never reaches the item under it.
                if (openItem != null && touchedItem != openItem) {
                    resetLayout();
                    return true;
                }
                if (openItem != null && touchedItem == openItem && rightClickListener != null) {
                    ViewGroup group = (ViewGroup) openItem;
                    View menu = group.getChildAt(group.getChildCount() - 1);
                    // The listener runs on touch-down itself and the item stays open; the button
                    // zone is the rightmost menuWidth px of the item, and a button that is not a
                    // TextView reports an empty text.
                    if (e.getX() >= openItem.getRight() - menuWidth(openItem)) {
                        int position = getChildAdapterPosition(openItem);
                        String text = menu instanceof TextView ? ((TextView) menu).getText().toString() : "";
                        rightClickListener.onRightClick(position, text);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                // Intercepting here sends the children a cancel and routes the rest of the gesture
                // to onTouchEvent with dragging set.
                if (touchedItem != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!canSwipe || !dragging || touchedItem == null) return super.onTouchEvent(e);
        int max = menuWidth(touchedItem);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // On the first move lastX still holds the down point, so the slop already
                // travelled is applied too; moving the finger 100 px left adds 100 to scrollX,
                // which an 80 px button then clamps to 80.
                int next = (int) (touchedItem.getScrollX() + (lastX - e.getX()));
                next = Math.max(0, Math.min(max, next));
                touchedItem.scrollTo(next, 0);
                mMoveWidth = next;
                lastX = e.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at the halfway mark: with a 200 px button, a release at 101 opens to 200
                // and a release at 100 closes to 0.
                if (touchedItem.getScrollX() > max / 2) {
                    touchedItem.scrollTo(max, 0);
                    openItem = touchedItem;
                    mMoveWidth = max;
                } else {
                    touchedItem.scrollTo(0, 0);
                    openItem = null;
                    mMoveWidth = 0;
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
