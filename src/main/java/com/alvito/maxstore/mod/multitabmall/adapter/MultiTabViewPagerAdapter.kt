/*
 * Supplies the ViewPager2 pages of a multi-tab mall, one web fragment per entry in the tab list.
 * createFragment turns a tab's linkUrl into a page URL, picks the fragment class from
 * MultiTabWebViewConfig.currentStrategy and records each instance by position in fragmentList.
 * onPageSelected and refreshAllWebViewUrls look fragments up in that map, so they can reach only
 * pages that createFragment has already built. The strategy is read afresh on every call, and both
 * lookups cast to the class that matches the strategy at that moment.
 */
package com.alvito.maxstore.mod.multitabmall.adapter

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alvito.cms.components.model.CmsComponentMultiTabsItem
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.mod.multitabmall.config.MultiTabWebViewConfig
import com.alvito.maxstore.mod.multitabmall.fragment.MultiTabWebReuseFragment
import com.alvito.maxstore.mod.multitabmall.fragment.MultiTabWebReuseFragment_Lazy

/**
 * 多Tab商城 ViewPager 适配器
 * 根据 tabs 数据创建对应的 Fragment
 */
class MultiTabViewPagerAdapter(
    fragment: Fragment,
    private val tabs: ArrayList<CmsComponentMultiTabsItem>
) : FragmentStateAdapter(fragment) {

    // 保存Fragment引用，用于在onPageSelected时精确控制
    private val fragmentList = mutableMapOf<Int, Fragment>()

    /**
     * The page count follows the shared tabs list, which updateData edits in place.
     */
    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        val startTime = System.currentTimeMillis()
        val tab = tabs[position]
        val rawUrl = tab.linkUrl.orEmpty()
        val linkUrl = if (rawUrl.isEmpty()) {
            ""
        } else {
            // Each tab's URL carries its own position as a fragment: linkUrl "page" at position 2
            // becomes "page#mt_tab=2". An empty linkUrl gets no suffix.
            rawUrl + "#mt_tab=" + position
        }
        val processedUrl = StartPageUtils.processWebViewUrl(linkUrl)

        // Whatever processWebViewUrl returns, a null or empty result is replaced by "about:blank",
        // so the fragment always gets a non-empty URL.
        val finalUrl = if (processedUrl.isNullOrEmpty()) {
            "about:blank"
        } else {
            processedUrl
        }

        // 根据页面复用方案创建对应的Fragment实例（WebView延迟加载）
        val fragment = when (MultiTabWebViewConfig.currentStrategy) {
            MultiTabWebViewConfig.LoadStrategy.PRELOAD -> {
                Log.d(TAG, "[PERF] createFragment: 使用预加载方案, position=$position")
                MultiTabWebReuseFragment.newInstance(finalUrl, position)
            }
            MultiTabWebViewConfig.LoadStrategy.LAZY -> {
                Log.d(TAG, "[PERF] createFragment: 使用懒加载方案, position=$position")
                MultiTabWebReuseFragment_Lazy.newInstance(finalUrl, position)
            }
        }

        // 保存Fragment引用
        fragmentList[position] = fragment

        // The elapsed time covers only URL building and fragment construction. The log keeps the
        // first 50 characters of the URL.
        val endTime = System.currentTimeMillis()
        Log.d(TAG, "[PERF] createFragment: position=$position" +
                ", 方案=${MultiTabWebViewConfig.currentStrategy.name}" +
                ", 耗时=${endTime - startTime}ms" +
                ", URL=${finalUrl.take(50)}...")

        return fragment
    }

    /**
     * 更新 Tab 数据
     */
    fun updateData(newTabs: ArrayList<CmsComponentMultiTabsItem>) {
        // tabs is the same ArrayList passed to the constructor, so the caller's list is cleared
        // and refilled as well.
        tabs.clear()
        tabs.addAll(newTabs)
        notifyDataSetChanged()
    }

    /**
     * 获取指定位置的 Fragment
     */
    fun getFragment(position: Int): Fragment? {
        // Returns null for any position that createFragment has not yet built. When a page is
        // recreated, its new fragment replaces the older entry.
        return fragmentList[position]
    }

    /**
     * 当页面被选中时调用，触发懒加载
     */
    fun onPageSelected(position: Int) {
        val startTime = System.currentTimeMillis()
        Log.d(TAG, "[PERF] onPageSelected: 页面选中 position=$position" +
                ", 方案=${MultiTabWebViewConfig.currentStrategy.name}")

        when (MultiTabWebViewConfig.currentStrategy) {
            MultiTabWebViewConfig.LoadStrategy.LAZY -> {
                // 懒加载方案：触发当前页面的WebView加载
                val fragment = fragmentList[position] as? MultiTabWebReuseFragment_Lazy
                // The cast yields null in two cases: no fragment exists at this position, or the
                // stored one was made under the preload strategy. lazyLoadWebView therefore runs
                // only on a lazy fragment.
                if (fragment != null) {
                    Log.d(TAG, "[PERF] onPageSelected: Fragment已创建，触发懒加载")
                    fragment.lazyLoadWebView()
                } else {
                    Log.w(TAG, "[PERF] onPageSelected: Fragment未创建，position=$position, fragmentList大小=${fragmentList.size}, fragmentList keys=${fragmentList.keys}")
                }
            }
            MultiTabWebViewConfig.LoadStrategy.PRELOAD -> {
                // 预加载方案：无需额外操作
                Log.d(TAG, "[PERF] onPageSelected: 预加载方案，无需手动触发加载")
            }
        }

        val endTime = System.currentTimeMillis()
        Log.d(TAG, "[PERF] onPageSelected: 处理耗时=${endTime - startTime}ms")
    }

    /**
     * 刷新所有WebView的URL
     */
    fun refreshAllWebViewUrls() {
        Log.d(TAG, "refreshAllWebViewUrls: 开始刷新所有WebView的URL, 方案=${MultiTabWebViewConfig.currentStrategy.name}")

        Log.d(TAG, "refreshAllWebViewUrls: fragmentList大小=${fragmentList.size}")
        // Rebuilds each URL with the same steps as createFragment, so a refresh gives every page
        // the URL it would get if it were created now.
        for (position in 0 until tabs.size) {
            val tab = tabs[position]
            val rawUrl = tab.linkUrl.orEmpty()
            val linkUrl = if (rawUrl.isEmpty()) {
                ""
            } else {
                rawUrl + "#mt_tab=" + position
            }
            val processedUrl = StartPageUtils.processWebViewUrl(linkUrl)
            val finalUrl = if (processedUrl.isNullOrEmpty()) {
                "about:blank"
            } else {
                processedUrl
            }

            Log.d(TAG, "refreshAllWebViewUrls: 位置=$position, 新URL=$finalUrl")

            when (MultiTabWebViewConfig.currentStrategy) {
                MultiTabWebViewConfig.LoadStrategy.PRELOAD -> {
                    // 预加载方案：刷新已创建的Fragment的WebView
                    val fragment = fragmentList[position] as? MultiTabWebReuseFragment
                    Log.d(TAG, "refreshAllWebViewUrls: 位置=$position, fragment=$fragment (预加载方案)")
                    // The safe call skips positions that have no fragment yet or hold one of the
                    // other class. Those pages get the current URL later, when createFragment
                    // runs.
                    fragment?.reloadUrl(finalUrl)
                }
                MultiTabWebViewConfig.LoadStrategy.LAZY -> {
                    // 懒加载方案：刷新已创建的Fragment的WebView
                    val fragment = fragmentList[position] as? MultiTabWebReuseFragment_Lazy
                    Log.d(TAG, "refreshAllWebViewUrls: 位置=$position, fragment=$fragment (懒加载方案)")
                    fragment?.reloadUrl(finalUrl)
                }
            }
        }

        Log.d(TAG, "refreshAllWebViewUrls: 刷新完成")
    }

    companion object {
        private const val TAG = "MultiTabViewPagerAdapter"
    }
}
