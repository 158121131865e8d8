/*
 * A ReplacementSpan that draws its text in textColor on a small rounded rectangle of bgColor. It
 * then restores the paint's previous colour, so the rest of the line draws as before.
 */
package com.alvito.maxstore.mod.mall.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpanView extends ReplacementSpan {
    private int bgColor;
    private int textColor;

    public RoundBackgroundColorSpanView(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reserves 35 px beyond the text, while the box drawn is only 20 px wider, so a 15 px gap
        // follows it.
        return (int) paint.measureText(text, start, end) + 35;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oriColor = paint.getColor();

        paint.setColor(bgColor);

        canvas.drawRoundRect(new RectF(x, top + 1,
                (int) paint.measureText(text, start, end) + 20 + x, bottom - 1), 6, 6, paint);

        paint.setColor(textColor);
        // A 10 px inset centres the text within the box's 20 px of extra width.
        canvas.drawText(text, start, end, x + 10, y, paint);
        paint.setColor(oriColor);
    }

}
