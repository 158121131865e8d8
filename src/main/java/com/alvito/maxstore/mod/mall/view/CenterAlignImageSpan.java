/*
 * An ImageSpan that ignores the line's top and bottom and centres its drawable vertically on the
 * middle of the text's ascent and descent.
 */
package com.alvito.maxstore.mod.mall.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(final Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(final Bitmap b) {
        super(b);
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
        final Drawable b = this.getDrawable();
        final Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // align the drawable's centre with the middle of the text's ascent/descent around the baseline
        final int transY = (fm.descent + y + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        // The save and restore keep the translation from shifting later drawing on the same
        // canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
