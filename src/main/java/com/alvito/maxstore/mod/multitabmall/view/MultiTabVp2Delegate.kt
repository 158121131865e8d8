/*
 * Links a ViewPager2 with an optional DslTabLayout. It registers itself as the pager's page-change
 * callback and as the tab layout's ViewPagerDelegate, so tab taps move pages and pager scrolls
 * move the tabs. Each time the selected page changes, it asks a MultiTabViewPagerAdapter to load
 * that page. It also logs the load strategy and the time since the previous switch. It then
 * reports the new and previous positions to the optional callback.
 */
package com.alvito.maxstore.mod.multitabmall.view

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate
import com.alvito.maxstore.mod.multitabmall.adapter.MultiTabViewPagerAdapter
import com.alvito.maxstore.mod.multitabmall.config.MultiTabWebViewConfig
import kotlin.math.abs

/**
 * 支持需要vp2懒加载+预加载的tab
 */
open class MultiTabVp2Delegate(
    private val viewPager: ViewPager2,
    private val dslTabLayout: DslTabLayout?,
    val callback: OnPageSelectedCallBack?
) : ViewPager2.OnPageChangeCallback(), ViewPagerDelegate {

    companion object {
        private const val TAG = "MultiTabVp2Delegate"

        fun install(
            viewPager: ViewPager2,
            dslTabLayout: DslTabLayout?,
            callback: OnPageSelectedCallBack?
        ): MultiTabVp2Delegate {
            return MultiTabVp2Delegate(viewPager, dslTabLayout, callback)
        }
    }

    /**
     * Keeps one page on each side of the current one alive. Unregistering first stops this
     * instance from being registered twice.
     */
    init {
        viewPager.offscreenPageLimit = 1
        viewPager.unregisterOnPageChangeCallback(this)
        viewPager.registerOnPageChangeCallback(this)
        dslTabLayout?.setupViewPager(this)
    }

    interface OnPageSelectedCallBack {
        fun onPageScrolledByUser()
        fun onPageSelected(selectPosition: Int, unSelectPosition: Int)
    }

    override fun onGetCurrentItem(): Int {
        return viewPager.currentItem
    }

    /**
     * Animates only between adjacent pages. A move from 2 to 3 has a gap of 1 and scrolls
     * smoothly, while 0 to 4 has a gap of 4 and jumps.
     */
    override fun onSetCurrentItem(
        fromIndex: Int,
        toIndex: Int,
        reselect: Boolean,
        fromUser: Boolean
    ) {
        viewPager.setCurrentItem(
            toIndex,
            if (abs(toIndex - fromIndex) <= 1) true else false
        )
    }

    /**
     * Fires onPageScrolledByUser on every scroll-state change, including settling and idle, not
     * just on user drags.
     */
    override fun onPageScrollStateChanged(state: Int) {
        callback?.onPageScrolledByUser()
        dslTabLayout?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        dslTabLayout?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    /**
     * Starts at -1, so the first selection, even of page 0, counts as a change. The callback then
     * receives -1 as the previous position.
     */
    private var mCurrentSelectPosition = -1

    // 性能监控相关
    private var lastPageSelectedTime = 0L

    override fun onPageSelected(position: Int) {
        val startTime = System.currentTimeMillis()
        val lastPosition = mCurrentSelectPosition

        // A repeated selection of the same position is ignored, so loading and notifications
        // happen only on real changes.
        if (position != lastPosition) {
            mCurrentSelectPosition = position
            // 获取Adapter并调用onPageSelected实现首次加载
            (viewPager.adapter as? MultiTabViewPagerAdapter)?.let { adapter ->
                val strategyTag = when (MultiTabWebViewConfig.currentStrategy) {
                    MultiTabWebViewConfig.LoadStrategy.PRELOAD -> "[PERF-PRELOAD]"
                    MultiTabWebViewConfig.LoadStrategy.LAZY -> "[PERF-LAZY]"
                }
                Log.d(
                    TAG,
                    "$strategyTag onPageSelected: 切换到position=${position}, 方案=${MultiTabWebViewConfig.currentStrategy.name}"
                )
                // If the adapter is not a MultiTabViewPagerAdapter, nothing is loaded and only a
                // warning is logged. The tab layout and callback are still updated.
                adapter.onPageSelected(position)
            } ?: Log.w(TAG, "[PERF] onPageSelected: Adapter为空，无法触发加载")

            // Stays 0 until the first selection, so no cost is logged then. After that, it
            // measures the wall-clock gap between selections, not the load time. For example,
            // selections at 12000 and 15500 log 3500ms.
            if (lastPageSelectedTime > 0) {
                val switchCost = startTime - lastPageSelectedTime
                val strategyTag = when (MultiTabWebViewConfig.currentStrategy) {
                    MultiTabWebViewConfig.LoadStrategy.PRELOAD -> "[PERF-PRELOAD]"
                    MultiTabWebViewConfig.LoadStrategy.LAZY -> "[PERF-LAZY]"
                }
                Log.d(
                    TAG,
                    "$strategyTag onPageSelected: 从position=${lastPosition}切换到position=$position, 切换耗时=${switchCost}ms"
                )
            }
            lastPageSelectedTime = startTime

            dslTabLayout?.onPageSelected(position)
            callback?.onPageSelected(position, lastPosition)
        }
    }

}
