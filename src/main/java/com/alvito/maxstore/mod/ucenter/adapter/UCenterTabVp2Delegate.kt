/*
 * Keeps a ViewPager2 and an optional DslTabLayout in step. The object registers itself as the
 * pager's page-change callback and forwards scroll and selection events to the tab layout. It also
 * acts as the tab layout's ViewPagerDelegate, so tab clicks move the pager. Selections go to the
 * optional callback along with the previously selected position.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import androidx.viewpager2.widget.ViewPager2

import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate

import kotlin.math.abs

/**
 * 同步[ViewPager2]和[DslTabLayout]的滚动状态
 */
open class UCenterTabVp2Delegate
/**
 * @param dslTabLayout 可以为空
 */(
    val viewPager: ViewPager2,
    val dslTabLayout: DslTabLayout?,
    val callback: OnPageSelectedCallBack?
) : ViewPager2.OnPageChangeCallback(), ViewPagerDelegate {

    companion object {
        /**
         * Registering with the pager keeps the new instance reachable, so no reference is
         * returned.
         */
        fun install(viewPager: ViewPager2, dslTabLayout: DslTabLayout?, callback: OnPageSelectedCallBack?) {
            UCenterTabVp2Delegate(viewPager, dslTabLayout, callback)
        }
    }

    /**
     * ViewPager在滚动过程中的索引回调
     */
    interface OnPageSelectedCallBack {
        /**
         * 滚动状态变化时回调
         */
        fun onPageScrolledByUser()

        /**
         * 选中回调, 在调用[ViewPager2.setCurrentItem]时会触发此回调
         *
         * @param selectPosition   选中的位置
         * @param unSelectPosition 取消选中的位置
         */
        fun onPageSelected(selectPosition: Int, unSelectPosition: Int)
    }

    /** 当前选中的索引  */
    var mCurrentSelectPosition = -1

    init {
        mCurrentSelectPosition = -1
        viewPager.setOffscreenPageLimit(1)

        //监听页面切换
        viewPager.unregisterOnPageChangeCallback(this)
        viewPager.registerOnPageChangeCallback(this)

        //监听标签点击->切换页面
        dslTabLayout?.setupViewPager(this)
    }

    override fun onGetCurrentItem(): Int {
        return viewPager.getCurrentItem()
    }

    // Scrolling is smooth only between neighbours: moving from 2 to 3 scrolls, while moving from 0
    // to 3 jumps.
    override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) {
        // 相邻页面才使用平滑滚动
        viewPager.setCurrentItem(toIndex, abs(toIndex - fromIndex) <= 1)
    }

    //<editor-fold desc="回调">

    override fun onPageScrollStateChanged(state: Int) {
        // Fires on every scroll state change, whatever the state value.
        callback?.onPageScrolledByUser()
        //转发处理
        dslTabLayout?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        dslTabLayout?.onPageScrolled(position, positionOffset, positionOffsetPixels)//需要转发数据
    }

    override fun onPageSelected(position: Int) {
        if (position == mCurrentSelectPosition) {
            // Reselecting the current page reports -1 as the unselected position; for example,
            // selecting 2 while at 2 gives (2, -1).
            mCurrentSelectPosition = -1
        }
        dslTabLayout?.onPageSelected(position) //需要转发数据
        callback?.onPageSelected(position, mCurrentSelectPosition) //调用回调
        //记录当前选中的显示
        mCurrentSelectPosition = position
    }

    //</editor-fold desc="回调">
}
