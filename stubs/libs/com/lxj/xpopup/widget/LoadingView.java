// Stand-in for XPopup (not served here): the spinning loading indicator, drawn as a turning arc.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF oval = new RectF();
  private float start = 0f;

  public LoadingView(Context context) { this(context, null); }

  public LoadingView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

  public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    paint.setColor(Color.parseColor("#999999"));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float inset = paint.getStrokeWidth();
    oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
    canvas.drawArc(oval, start, 270f, false, paint);
    start = (start + 30f) % 360f;
    if (isShown()) postInvalidateDelayed(80);
  }
}
