/*
 * Draws the replaced text in textColor over a rounded rectangle of bgColor with 6 px corners. It
 * then restores the paint's original colour, so the text that follows keeps its own colour.
 */
package com.alvito.cms.components.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 在圆角背景上绘制文字。
 */
public class CmsRoundBackgroundColorSpanView extends ReplacementSpan {

    private int bgColor;
    private int textColor;

    public CmsRoundBackgroundColorSpanView(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Text measuring 50 px reserves 85 px. The background takes 70 of them and the remaining
        // 15 px separate it from the next character.
        return (int) paint.measureText(text, start, end) + 35;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);

        // Drawing the text at x + 10 on a background 20 px wider than it centres the glyphs with
        // 10 px on each side.
        int length = (int) paint.measureText(text, start, end) + 20;
        // The rectangle leaves 1 px between itself and the line's top and bottom.
        canvas.drawRoundRect(new RectF(x, top + 1, x + length, bottom - 1), 6f, 6f, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 10, y, paint);
        paint.setColor(color);
    }

}
