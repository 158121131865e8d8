/*
 * Shows single-line text and refits it whenever the text or the width changes. When the text is
 * too wide, it is shrunk by 2 px from the starting size, and the view falls back to two lines if
 * that is not enough.
 */
package com.alvito.maxstore.lib.widget.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 根据textview宽度适配字体大小
 */
public class DFFitWidthTextView extends TextView {
    private Paint mTextPaint;
    private float mMaxTextSize;
    private float mMinTextSize;

    public DFFitWidthTextView(Context context) {
        this(context, null);
    }

    public DFFitWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLines(1);
        mMinTextSize = 3;
        initialise();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // getWidth is 0 before the first layout, so refitText does nothing then and onSizeChanged
        // does the first fit.
        refitText(text.toString(), this.getWidth());
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

    }

    private void initialise() {
        // A copy of the view's paint, so trial sizes can be measured without changing the
        // displayed text. The size at construction becomes the upper bound.
        mTextPaint = new TextPaint();
        mTextPaint.set(this.getPaint());
        this.mMaxTextSize = this.getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            refitText(this.getText().toString(), w);
        }
    }

    private void refitText(String text, int textWidth) {
        if (textWidth > 0) {
            int availableWidth = textWidth - this.getPaddingLeft()
                    - this.getPaddingRight();
            float trySize = mMaxTextSize;
            int reCount = 0;
            mTextPaint.setTextSize(trySize);
            // Example: starting at 40 px with text too wide, the loop tries 38 px. If that still
            // overflows, the second pass sets two lines and keeps 38 px. A step that reaches
            // mMinTextSize (3) is clamped there.
            while (mTextPaint.measureText(text) > availableWidth) {
                if (reCount >= 1) {
                    setLines(2);
                    break;
                }
                reCount++;
                trySize = trySize - 2;
                if (trySize <= mMinTextSize) {
                    trySize = mMinTextSize;
                    break;
                }
                mTextPaint.setTextSize(trySize);
            }
            // setTextSize takes sp, so the chosen px size is converted first; the padding call
            // then replaces all padding with 20 px on the right only.
            this.setTextSize(SizeUtils.px2sp(trySize));
            setPadding(0, 0, 20, 0);
        }
    }
}
