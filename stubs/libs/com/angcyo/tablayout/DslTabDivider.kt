// Stand-in for DslTabLayout (com.github.angcyo:DslTabLayout, not served here): the divider between tabs.
package com.angcyo.tablayout

import android.graphics.Color

class DslTabDivider(private val tabLayout: DslTabLayout) {
    /** The gap left between two tabs, in pixels; the divider is drawn in its middle. */
    var dividerWidth: Int = 0
        set(value) {
            field = value
            tabLayout.requestLayout()
        }

    /** The divider's height; 0 draws nothing. */
    var dividerHeight: Int = 0

    var dividerColor: Int = Color.TRANSPARENT
}
