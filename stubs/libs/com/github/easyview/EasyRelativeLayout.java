// Stand-in for EasyView (com.github.easyview, not served here): a RelativeLayout that draws the EasyView shape
// (rounded corners that clip its content, a fill and a stroke; attributes ev_* of values/attrs_easyview.xml).
package com.github.easyview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EasyRelativeLayout extends RelativeLayout {
    private final EasyShape shape;

    public EasyRelativeLayout(Context context) {
        this(context, null);
    }

    public EasyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape = new EasyShape(this, context, attrs);
    }

    public EasyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shape = new EasyShape(this, context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        shape.draw(canvas, super::draw);
    }

    public void setRadius(float radius) { shape.setRadius(radius); }
    public float getTopLeftRadius() { return shape.getCorner(EasyShape.TOP_LEFT); }
    public void setTopLeftRadius(float radius) { shape.setCorner(EasyShape.TOP_LEFT, radius); }
    public float getTopRightRadius() { return shape.getCorner(EasyShape.TOP_RIGHT); }
    public void setTopRightRadius(float radius) { shape.setCorner(EasyShape.TOP_RIGHT, radius); }
    public float getBottomLeftRadius() { return shape.getCorner(EasyShape.BOTTOM_LEFT); }
    public void setBottomLeftRadius(float radius) { shape.setCorner(EasyShape.BOTTOM_LEFT, radius); }
    public float getBottomRightRadius() { return shape.getCorner(EasyShape.BOTTOM_RIGHT); }
    public void setBottomRightRadius(float radius) { shape.setCorner(EasyShape.BOTTOM_RIGHT, radius); }
    public int getStrokeColor() { return shape.getStrokeColor(); }
    public void setStrokeColor(int color) { shape.setStrokeColor(color); }
    public float getStrokeWidth() { return shape.getStrokeWidth(); }
    public void setStrokeWidth(float width) { shape.setStrokeWidth(width); }
}
