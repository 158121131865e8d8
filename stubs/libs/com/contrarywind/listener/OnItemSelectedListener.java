// Stand-in for WheelView (com.contrarywind:wheelview, not served here): told the index the wheel settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
