// Stand-in for DslTabLayout (com.github.angcyo:DslTabLayout, not served here): a tab layout's look and selection callback.
package com.angcyo.tablayout

open class DslTabLayoutConfig(val tabLayout: DslTabLayout) {
    /** Text colour of the selected tab's text (null: left as it is). */
    var tabSelectColor: Int? = null

    /** Text colour of the other tabs' text (null: left as it is). */
    var tabDeselectColor: Int? = null

    /** Called on every selection: the previous index, the selected indexes, whether it was reselected, whether the user tapped. */
    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }
}
