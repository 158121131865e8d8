// Stand-in for EasyView (com.github.easyview, not served here): a RelativeLayout that draws the EasyView shape
// (rounded corners that clip its content, a fill and a stroke; attributes ev_* of values/attrs_easyview.xml).
package com.github.easyview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EasyRelativeLayout extends RelativeLayout implements EasyShaped {
    private final EasyShape shape;

    public EasyRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); shape = new EasyShape(this, context, attrs); }

    @Override public EasyShape easyShape() { return shape; }

    @Override public void draw(Canvas canvas) { shape.draw(canvas, super::draw); }
}
