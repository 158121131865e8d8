/*
 * Draws the text in textColor on a bgColor rectangle with 6 px corners, like
 * CmsRoundBackgroundColorSpanView. Here the text is drawn at an 11dp size, and the top of the
 * rectangle is lowered 8 px below the line top.
 */
package com.alvito.cms.components.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 在圆角背景上绘制文字。
 */
public class CmsVirtualRoundBackgroundColorSpanView extends ReplacementSpan {

    private int bgColor;
    private int textColor;

    public CmsVirtualRoundBackgroundColorSpanView(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // For text measuring 40 px at the paint's incoming size, 55 px is reserved.
        return (int) paint.measureText(text, start, end) + 15;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        // The size is set before measuring, so the background width is the text at 11dp plus 20
        // px. With the text at x + 10, this leaves 10 px on each side.
        paint.setTextSize(SizeUtils.dp2px(11));

        int length = (int) paint.measureText(text, start, end) + 20;
        canvas.drawRoundRect(new RectF(x, top + 8, x + length, bottom - 1), 6f, 6f, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 10, y, paint);
        paint.setColor(color);
    }
}
