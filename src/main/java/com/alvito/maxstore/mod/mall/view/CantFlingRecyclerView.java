/*
 * A RecyclerView that stores the raw action of the latest touch event it receives in the public
 * motionEvent field, then passes the event on to normal RecyclerView handling so other code can
 * poll it; the field reads -1 until the first touch arrives.
 */
package com.alvito.maxstore.mod.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CantFlingRecyclerView extends RecyclerView {
    public int motionEvent = -1;
    private double scale;


    public CantFlingRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CantFlingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CantFlingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction() keeps the pointer-index bits, so secondary-pointer events are stored as
        // combined values, not plain action codes.
        this.motionEvent = ev.getAction();
        if (ev.getAction() == MotionEvent.ACTION_UP)
            this.motionEvent = 1;
        return super.onTouchEvent(ev);
    }

}
