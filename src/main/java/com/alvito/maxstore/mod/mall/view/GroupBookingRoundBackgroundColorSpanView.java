/*
 * A ReplacementSpan that draws its text in textColor on a rounded rectangle of bgColor, and
 * getSize always reserves the text width plus 40 px. hasSingle chooses between a dp-sized pill
 * inset from the line's top and bottom and a full-height pill padded 20 px on each side.
 */
package com.alvito.maxstore.mod.mall.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.blankj.utilcode.util.SizeUtils;

public class GroupBookingRoundBackgroundColorSpanView extends ReplacementSpan {
    private int bgColor;
    private int textColor;
    private boolean hasSingle;

    public GroupBookingRoundBackgroundColorSpanView(int bgColor, int textColor, boolean hasSingle) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.hasSingle = hasSingle;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end) + 40;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        // In this branch the pill is the text width plus 8 dp, which can differ from the 40 px
        // getSize reserved. The text sits 4 dp in from the left and 2 dp above the baseline.
        if (hasSingle) {
            paint.setColor(bgColor);
            canvas.drawRoundRect(new RectF(x, top + SizeUtils.dp2px(1),
                            (int) paint.measureText(text, start, end) + SizeUtils.dp2px(8) + x, bottom - SizeUtils.dp2px(3)),
                    SizeUtils.dp2px(10), SizeUtils.dp2px(10), paint);


            paint.setColor(textColor);
            canvas.drawText(text, start, end, x + SizeUtils.dp2px(4), y - SizeUtils.dp2px(2), paint);
        } else {
            // This pill fills exactly the width getSize reserved and the whole line height;
            // starting the text 20 px in centres it within the 40 px of padding.
            paint.setColor(bgColor);
            canvas.drawRoundRect(new RectF(x, top,
                            (int) paint.measureText(text, start, end) + 40 + x, bottom),
                    SizeUtils.dp2px(10), SizeUtils.dp2px(10), paint);
            paint.setColor(textColor);
            canvas.drawText(text, start, end, x + 20, y, paint);
        }
    }

}
