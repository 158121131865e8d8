// Stand-in for WheelView (com.contrarywind:wheelview, not served here): a vertical wheel of items; the one in the
// middle is selected. Dragging turns it item by item (wrapping round when cyclic); when it settles the listener
// gets the new index.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    @SuppressWarnings("rawtypes")
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int current;
    private int indexAtDown;
    private float offset;
    private float lastY;
    private float lineSpacingMultiplier = 1.6f;
    private int centerColor = Color.parseColor("#2A2A2A");
    private int outerColor = Color.parseColor("#A8A8A8");
    private int dividerColor = Color.parseColor("#D5D5D5");
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @SuppressWarnings("rawtypes")
    public WheelAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        current = Math.max(0, Math.min(current, count() - 1));
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        current = Math.max(0, Math.min(index, count() - 1));
        offset = 0;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textPaint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; i < count(); i++) {
            width = Math.max(width, (int) textPaint.measureText(text(i)));
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private String text(int index) {
        Object item = adapter == null ? null : adapter.getItem(index);
        return item == null ? "" : String.valueOf(item);
    }

    /**
     * Items are drawn flat and unlabelled here, unlike the library, which bends them round a 3D
     * drum and can add a unit label.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        dividerPaint.setColor(dividerColor);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, dividerPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, dividerPaint);
        if (n == 0) return;
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = -half; i <= half; i++) {
            int index = current + i;
            if (cyclic) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float y = centerY + i * h - offset;
            textPaint.setColor(i == 0 && Math.abs(offset) < h / 2 ? centerColor : outerColor);
            canvas.drawText(text(index), cx, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return super.onTouchEvent(event);
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                indexAtDown = current;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                while (offset > h / 2) {
                    if (!step(1)) { offset = Math.min(offset, 0); break; }
                    offset -= h;
                }
                while (offset < -h / 2) {
                    if (!step(-1)) { offset = Math.max(offset, 0); break; }
                    offset += h;
                }
                invalidate();
                return true;
            // Letting go snaps straight to the nearest item. Unlike the library, there is no fling
            // or eased settling, a tap without a drag selects nothing, and the listener is called
            // at once rather than after the library's short delay.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (current != indexAtDown && listener != null) {
                    listener.onItemSelected(current);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the selection by one item; false at an end of a non-cyclic wheel. */
    private boolean step(int direction) {
        int n = count();
        int next = current + direction;
        if (cyclic) {
            current = ((next % n) + n) % n;
            return true;
        }
        if (next < 0 || next >= n) return false;
        current = next;
        return true;
    }
}
