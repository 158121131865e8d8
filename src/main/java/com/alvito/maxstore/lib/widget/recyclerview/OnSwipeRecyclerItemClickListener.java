/*
 * Turns RecyclerView touches into item click and long-click callbacks: every intercepted event
 * goes to a gesture detector whose listener finds the child under the touch point. A subclass
 * supplies onItemClick and onItemLongClick. Hit-testing uses the RecyclerView given to the
 * constructor, not the one passed to the touch methods, so the listener should be added to that
 * same view. A tap is not reported while a SwipeRecyclerView's getmMoveWidth() is nonzero, but a
 * long press is reported either way.
 */
package com.alvito.maxstore.lib.widget.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnSwipeRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat mGestureDetector;
    private RecyclerView recyclerView;

    public OnSwipeRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        mGestureDetector.onTouchEvent(motionEvent);

        // Returning false lets RecyclerView keep handling scrolls and child touches while the
        // detector still sees the events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        mGestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            boolean isClick = true;
            // For example, if getmMoveWidth() returns 120, the tap is dropped. Any RecyclerView
            // that is not a SwipeRecyclerView always counts as a click.
            if (recyclerView instanceof SwipeRecyclerView) {
                if (((SwipeRecyclerView) recyclerView).getmMoveWidth() != 0) {
                    isClick = false;
                }
            }

            // A tap on empty space between or past the items finds no child and reports nothing.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null && isClick) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
                OnSwipeRecyclerItemClickListener.this.onItemClick(childViewHolder);
            }

            // Returns true even when no click was reported.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Has no getmMoveWidth() check, so a long press is reported even while a row reports a
            // nonzero width.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
                OnSwipeRecyclerItemClickListener.this.onItemLongClick(childViewHolder);
            }

        }
    }

    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);

}
