// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): a date/time picker shown at
// the bottom of the activity over a dimmed background: one WheelView each for year, month, day, hour, minute,
// second (those the type shows), limited to the range; returnData() hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alvito.maxstore.R;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};

    private final TimePickerBuilder options;
    private final Calendar start;
    private final Calendar end;
    private final View content;
    private final WheelView[] wheels = new WheelView[6];
    private FrameLayout overlay;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        start = options.startDate != null ? (Calendar) options.startDate.clone() : yearStart(1900);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : yearStart(2100);
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(options.layoutRes, new FrameLayout(context), false);
            for (int i = 0; i < 6; i++) {
                View v = content.findViewById(IDS[i]);
                wheels[i] = v instanceof WheelView ? (WheelView) v : null;
            }
        } else {
            // Without a custom layout, this stub builds only the row of wheels. It has none of the
            // cancel and submit buttons of the library's default layout, so nothing in this class
            // calls returnData() on a pick.
            LinearLayout row = new LinearLayout(context);
            row.setBackgroundColor(0xFFFFFFFF);
            for (int i = 0; i < 6; i++) {
                wheels[i] = new WheelView(context);
                wheels[i].setId(IDS[i]);
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            content = row;
        }
        for (int i = 0; i < 6; i++) {
            WheelView w = wheels[i];
            if (w == null) continue;
            boolean shown = options.type == null || i >= options.type.length || options.type[i];
            w.setVisibility(shown ? View.VISIBLE : View.GONE);
            w.setCyclic(false);
            if (options.dividerColor != null) w.setDividerColor(options.dividerColor);
            w.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            final int field = i;
            w.setOnItemSelectedListener(index -> onWheelChanged(field));
        }
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(start)) date = (Calendar) start.clone();
        if (date.after(end)) date = (Calendar) end.clone();
        setWheels(date);
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    /** Sets every wheel's range for the date and selects its parts. */
    private void setWheels(Calendar date) {
        int[] values = {date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            int[] range = range(i, values);
            values[i] = Math.max(range[0], Math.min(range[1], values[i]));
            WheelView w = wheels[i];
            if (w != null) {
                w.setAdapter(new NumericWheelAdapter(range[0], range[1]));
                w.setCurrentItem(values[i] - range[0]);
            }
        }
    }

    /** The allowed values of field i (year, month 1-12, day, hour, minute, second) given the values before it. */
    private int[] range(int i, int[] v) {
        int[] startV = {start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH),
                start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), start.get(Calendar.SECOND)};
        int[] endV = {end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH),
                end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE), end.get(Calendar.SECOND)};
        int min, max;
        switch (i) {
            case 0: min = startV[0]; max = endV[0]; break;
            case 1: min = 1; max = 12; break;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(v[0], v[1] - 1, 1);
                min = 1; max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case 3: min = 0; max = 23; break;
            default: min = 0; max = 59;
        }
        boolean atStart = true, atEnd = true;
        for (int k = 0; k < i; k++) {
            atStart &= v[k] == startV[k];
            atEnd &= v[k] == endV[k];
        }
        if (i > 0 && atStart) min = Math.max(min, startV[i]);
        if (i > 0 && atEnd) max = Math.min(max, endV[i]);
        return new int[]{min, Math.max(min, max)};
    }

    private int[] currentValues() {
        int[] values = new int[6];
        int[] defaults = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        for (int i = 0; i < 6; i++) {
            WheelView w = wheels[i];
            if (w != null && w.getAdapter() instanceof NumericWheelAdapter) {
                values[i] = ((NumericWheelAdapter) w.getAdapter()).getMin() + w.getCurrentItem();
            } else {
                values[i] = defaults[i];
            }
        }
        return values;
    }

    /** A changed year or month narrows the wheels after it (days of the month, range ends). */
    private void onWheelChanged(int field) {
        int[] v = currentValues();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(v[0], v[1] - 1, 1, v[3], v[4], v[5]);
        c.set(Calendar.DAY_OF_MONTH, Math.min(v[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        setWheels(c);
    }

    /** The picked date. */
    public Calendar getSelectedCalendar() {
        int[] v = currentValues();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(v[0], v[1] - 1, v[2], v[3], v[4], v[5]);
        return c;
    }

    /** Hands the picked date to the builder's listener. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getSelectedCalendar().getTime(), content);
        }
    }

    /**
     * The picker appears and goes at once here, without the slide animation the library plays.
     */
    public void show() {
        if (isShowing()) return;
        Activity activity = findActivity(options.context);
        if (activity == null) {
            Log.w("TimePickerView", "no activity to show the picker in");
            return;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> dismiss());
        content.setClickable(true);
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        overlay.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return overlay != null && overlay.getParent() != null;
    }

    public void dismiss() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
