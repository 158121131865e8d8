// Stand-in for ViewPagerIndicator (com.github.zhpan-hui:viewpagerindicator, not served here): a row of page marks,
// the unselected drawable for every page and the selected one (or a bitmap) for the current page.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zhpan.indicator.base.IIndicator;

public class DrawableIndicator extends View implements IIndicator {
    private int pageSize;
    private int current;
    private int gap;
    private Drawable normalDrawable;
    private Drawable checkedDrawable;
    private Bitmap checkedBitmap;
    private int normalWidth = -1, normalHeight = -1, checkedWidth = -1, checkedHeight = -1;
    private final Rect rect = new Rect();

    public DrawableIndicator(Context context) {
        this(context, null);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        this.gap = gap;
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorDrawable(int normalRes, int checkedRes) {
        return setIndicatorDrawable(normalRes, checkedRes, null);
    }

    /** A non-null bitmap is drawn for the current page instead of the checked drawable. */
    public DrawableIndicator setIndicatorDrawable(int normalRes, int checkedRes, Bitmap checkedBitmap) {
        normalDrawable = normalRes == 0 ? null : ContextCompat.getDrawable(getContext(), normalRes);
        checkedDrawable = checkedRes == 0 ? null : ContextCompat.getDrawable(getContext(), checkedRes);
        this.checkedBitmap = checkedBitmap;
        requestLayout();
        invalidate();
        return this;
    }

    public DrawableIndicator setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
        requestLayout();
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPosition() {
        return current;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (current >= pageSize) {
            current = 0;
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int w(boolean checked) {
        int w = checked ? checkedWidth : normalWidth;
        Drawable d = checked ? checkedDrawable : normalDrawable;
        return w >= 0 ? w : d != null ? Math.max(0, d.getIntrinsicWidth()) : 0;
    }

    private int h(boolean checked) {
        int h = checked ? checkedHeight : normalHeight;
        Drawable d = checked ? checkedDrawable : normalDrawable;
        return h >= 0 ? h : d != null ? Math.max(0, d.getIntrinsicHeight()) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (pageSize > 0) {
            width = w(true) + (pageSize - 1) * w(false) + (pageSize - 1) * gap;
        }
        int height = Math.max(h(true), h(false));
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize <= 1) {
            return;
        }
        int height = Math.max(h(true), h(false));
        int x = getPaddingLeft();
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == current;
            int iw = w(checked), ih = h(checked);
            int top = getPaddingTop() + (height - ih) / 2;
            rect.set(x, top, x + iw, top + ih);
            if (checked && checkedBitmap != null) {
                canvas.drawBitmap(checkedBitmap, null, rect, null);
            } else {
                Drawable d = checked ? checkedDrawable : normalDrawable;
                if (d != null) {
                    d.setBounds(rect);
                    d.draw(canvas);
                }
            }
            x += iw + gap;
        }
    }
}
