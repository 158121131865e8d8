/*
 * Replaces a run of text with the same run drawn in textColor over a filled rounded rectangle in
 * bgColor with 10dp corners. The hasSingle flag picks one of two geometries in draw, while getSize
 * always reserves the measured text width plus 40 px.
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
public class CmsGroupBookingRoundBackgroundColorSpanView extends ReplacementSpan {

    private int bgColor;
    private int textColor;
    private boolean hasSingle;

    public CmsGroupBookingRoundBackgroundColorSpanView(int bgColor, int textColor, boolean hasSingle) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.hasSingle = hasSingle;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // This is the horizontal space the layout gives the span. For text measuring 50 px it
        // returns 90.
        return (int) paint.measureText(text, start, end)+40;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (hasSingle == true) {
            paint.setColor(bgColor);
            // The pill is the text width plus 8dp, inset 1dp from the top and 3dp from the bottom.
            // The text starts 4dp in and its baseline is raised 2dp, leaving 4dp of fill on each
            // side.
            int length = (int) paint.measureText(text, start, end)+ SizeUtils.dp2px(8);
            canvas.drawRoundRect(new RectF(x, top + SizeUtils.dp2px(1), x + length, bottom - SizeUtils.dp2px(3)), SizeUtils.dp2px(10), SizeUtils.dp2px(10), paint);
            paint.setColor(textColor);
            canvas.drawText(text, start, end, x + SizeUtils.dp2px(4), y- SizeUtils.dp2px(2), paint);
        } else {
            paint.setColor(bgColor);
            // Adding 40 px and drawing at x + 20 leaves 20 px of fill on each side, with the
            // background spanning the full line height.
            int length = (int) paint.measureText(text, start, end)+40;
            canvas.drawRoundRect(new RectF(x, top, x + length, bottom), SizeUtils.dp2px(10), SizeUtils.dp2px(10), paint);
            paint.setColor(textColor);
            canvas.drawText(text, start, end, x + 20, y, paint);
        }
    }
}
