/*
 * Keeps a ViewPager2 and a DslTabLayout in step both ways: pager scroll and selection events go to
 * the tab layout, and tab taps move the pager. Construction registers the instance with both
 * widgets, so install keeps no reference. Selections are also reported, together with the
 * previously selected page, to an optional callback.
 */
package com.alvito.maxstore.mod.mall.adapter

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate
import kotlin.math.abs

/**
 * ViewPager2 与 DslTabLayout 的双向联动代理
 */
open class MallTabVp2Delegate(
    val viewPager: ViewPager2,
    val dslTabLayout: DslTabLayout?,
    val callback: OnPageSelectedCallBack?
) : ViewPager2.OnPageChangeCallback(), ViewPagerDelegate {

    /**
     * Last page passed to onPageSelected; it is -1 until the first selection, and the callback
     * receives that -1 as unSelectPosition.
     */
    var mCurrentSelectPosition :Int = -1
    init {
        viewPager.registerOnPageChangeCallback(this)
        dslTabLayout?.setupViewPager(this)
    }
    companion object {
        fun install(viewPager: ViewPager2, dslTabLayout: DslTabLayout?, callback: OnPageSelectedCallBack?){
            MallTabVp2Delegate(viewPager, dslTabLayout, callback)
        }
    }
    override fun onGetCurrentItem(): Int {
        return viewPager.currentItem
    }

    override fun onSetCurrentItem(
        fromIndex: Int,
        toIndex: Int,
        reselect: Boolean,
        fromUser: Boolean
    ) {
        // Only neighbouring pages animate: going from 2 to 3 scrolls smoothly, while going from 0
        // to 3 jumps straight there.
        viewPager.setCurrentItem(toIndex, (abs(toIndex - fromIndex) <= 1))
    }

    override fun onPageScrollStateChanged(state: Int) {
        dslTabLayout?.onPageScrollStateChanged(state)
        // Fires on every scroll-state change, whatever the new state is.
        callback?.onPageScrolledByUser()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        dslTabLayout?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        dslTabLayout?.onPageSelected(position)
        callback?.onPageSelected(position,mCurrentSelectPosition)
        mCurrentSelectPosition = position
    }
    interface OnPageSelectedCallBack{
        fun onPageScrolledByUser()
        fun onPageSelected(selectPosition: Int, unSelectPosition: Int)
    }
}
