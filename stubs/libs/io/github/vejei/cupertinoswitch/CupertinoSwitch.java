// Stand-in for CupertinoSwitch (io.github.vejei:cupertino-switch, not served here): an iOS-style on/off switch that
// toggles on tap and tells its listener.
package io.github.vejei.cupertinoswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CupertinoSwitch extends View {
    public interface OnStateChangeListener {
        void onChanged(CupertinoSwitch view, boolean checked);

        void onSwitchOn(CupertinoSwitch view);

        void onSwitchOff(CupertinoSwitch view);
    }

    private boolean checked;
    private OnStateChangeListener listener;
    private int onColor = Color.parseColor("#34C759");
    private int offColor = Color.parseColor("#E5E5EA");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CupertinoSwitch(Context context) {
        this(context, null);
    }

    public CupertinoSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CupertinoSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> setChecked(!checked));
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onChanged(this, checked);
            if (checked) {
                listener.onSwitchOn(this);
            } else {
                listener.onSwitchOff(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec), resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(checked ? onColor : offColor);
        canvas.drawRoundRect(rect, r, r, paint);
        float inset = h * 0.06f;
        float cx = checked ? w - r : r;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, r, r - inset, paint);
    }
}
