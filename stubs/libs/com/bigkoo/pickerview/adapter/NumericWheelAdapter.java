// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): wheel items min..max.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, max - min + 1);
    }

    @Override
    public Integer getItem(int index) {
        // Out-of-range index gives null here, unlike the library, which returns 0.
        return index >= 0 && index < getItemsCount() ? min + index : null;
    }

    @Override
    public int indexOf(Integer o) {
        return o == null || o < min || o > max ? -1 : o - min;
    }

    public int getMin() {
        return min;
    }
}
