// Stand-in for MagicProgressWidget (com.liulishuo.magicprogresswidget, not served here): a flat, rounded progress bar
// whose fill follows a percent (0..1), animated by setSmoothPercent.
package com.liulishuo.magicprogresswidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressBar extends View {
    private float percent;
    private int fillColor = Color.parseColor("#FF5757");
    private int backgroundColor = Color.parseColor("#EEEEEE");
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // This stub ignores attrs and keeps the default colors and a zero percent. The library
        // reads its fill color, background color and percent from styled attributes.
        super(context, attrs, defStyleAttr);
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        if (animator != null) {
            animator.cancel();
        }
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    /** Moves the fill to percent (0..1) in a short animation. */
    public void setSmoothPercent(float percent) {
        float target = Math.max(0f, Math.min(1f, percent));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.percent, target);
        animator.setDuration((long) (Math.abs(target - this.percent) * 500));
        animator.addUpdateListener(a -> {
            this.percent = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, r, r, paint);
        if (percent > 0) {
            rect.set(0, 0, Math.max(h, w * percent), h);
            paint.setColor(fillColor);
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
