// Stand-in for EasyView (com.github.easyview, not served here): the rounded, stroked and filled shape that every
// Easy* view draws. The views clip their content to the rounded outline, fill it and stroke its edge.
package com.github.easyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alvito.maxstore.R;

public final class EasyShape {
    private final View view;
    private final float[] radii = new float[4]; // top left, top right, bottom right, bottom left
    private float strokeWidth;
    private int strokeColor = Color.TRANSPARENT;
    private int solidColor = Color.TRANSPARENT;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Path edge = new Path();
    private final RectF rect = new RectF();

    EasyShape(View view, Context context, AttributeSet attrs) {
        this.view = view;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyShape);
            float radius = a.getDimension(R.styleable.EasyShape_ev_radius, 0f);
            radii[0] = a.getDimension(R.styleable.EasyShape_ev_topLeftRadius, radius);
            radii[1] = a.getDimension(R.styleable.EasyShape_ev_topRightRadius, radius);
            radii[2] = a.getDimension(R.styleable.EasyShape_ev_bottomRightRadius, radius);
            radii[3] = a.getDimension(R.styleable.EasyShape_ev_bottomLeftRadius, radius);
            strokeWidth = a.getDimension(R.styleable.EasyShape_ev_strokeWidth, 0f);
            strokeColor = a.getColor(R.styleable.EasyShape_ev_strokeColor, Color.TRANSPARENT);
            solidColor = a.getColor(R.styleable.EasyShape_ev_solidColor, Color.TRANSPARENT);
            a.recycle();
        }
        // view groups skip draw() unless told they draw
        view.setWillNotDraw(false);
    }

    interface SuperDraw {
        void draw(Canvas canvas);
    }

    /** Draws the view inside its rounded outline: fill, the view's own drawing, then the stroke. */
    void draw(Canvas canvas, SuperDraw superDraw) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            superDraw.draw(canvas);
            return;
        }
        boolean rounded = radii[0] > 0 || radii[1] > 0 || radii[2] > 0 || radii[3] > 0;
        int save = canvas.save();
        if (rounded) {
            rect.set(0, 0, w, h);
            outline(clip, rect, 0);
            canvas.clipPath(clip);
        }
        if (Color.alpha(solidColor) != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(solidColor);
            canvas.drawRect(0, 0, w, h, paint);
        }
        superDraw.draw(canvas);
        canvas.restoreToCount(save);
        if (strokeWidth > 0 && Color.alpha(strokeColor) != 0) {
            float half = strokeWidth / 2f;
            rect.set(half, half, w - half, h - half);
            outline(edge, rect, half);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawPath(edge, paint);
        }
    }

    private void outline(Path path, RectF r, float inset) {
        path.reset();
        float tl = Math.max(0, radii[0] - inset), tr = Math.max(0, radii[1] - inset);
        float br = Math.max(0, radii[2] - inset), bl = Math.max(0, radii[3] - inset);
        path.addRoundRect(r, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
    }

    void setRadius(float radius) {
        radii[0] = radii[1] = radii[2] = radii[3] = radius;
        view.invalidate();
    }

    void setCorner(int corner, float radius) {
        radii[corner] = radius;
        view.invalidate();
    }

    float getCorner(int corner) {
        return radii[corner];
    }

    int getStrokeColor() {
        return strokeColor;
    }

    void setStrokeColor(int color) {
        strokeColor = color;
        view.invalidate();
    }

    float getStrokeWidth() {
        return strokeWidth;
    }

    void setStrokeWidth(float width) {
        strokeWidth = width;
        view.invalidate();
    }

    int getSolidColor() {
        return solidColor;
    }

    void setSolidColor(int color) {
        solidColor = color;
        view.invalidate();
    }

    static final int TOP_LEFT = 0, TOP_RIGHT = 1, BOTTOM_RIGHT = 2, BOTTOM_LEFT = 3;
}
