// Stand-in for DslTabLayout (com.github.angcyo:DslTabLayout, not served here): the link from a tab layout to its pager.
package com.angcyo.tablayout

interface ViewPagerDelegate {
    /** The pager's current page. */
    fun onGetCurrentItem(): Int

    /** The tab layout selected toIndex: the pager should show that page. */
    fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean)
}
