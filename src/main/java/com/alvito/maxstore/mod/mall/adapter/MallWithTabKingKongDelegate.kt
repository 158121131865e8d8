/*
 * Renders a CMS component as a row of tabs above a ViewPager2 of category pages. Binding keeps
 * only categories that have seniors, builds a tab view for each title and gives the pager one
 * MallKKSliceFragment per kept category, at the same index. Tab clicks and page swipes drive each
 * other through two listeners set up in setupTabVp. Restyling of tabs happens in changeTabView.
 * Each page change resizes the pager to the measured height of that page's fragment view. Colours
 * pass through getColor, which expands three-digit hex and supplies fallbacks.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.DslTabLayoutConfig
import com.alvito.cms.components.model.CmsComponentAggNavGridKinKongContentBean
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MainMallWithTabKkDelegateBinding
import com.alvito.maxstore.mod.mall.ui.MallKKSliceFragment
import com.alvito.maxstore.mod.mall.utils.DensityUtils
import com.drakeet.multitype.ItemViewDelegate
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * desc: 商城横向金刚菜单
 */
class MallWithTabKingKongDelegate(
    val fragment: Fragment,
    val rv: RecyclerView
) :
    ItemViewDelegate<CmsComponentBean, MallWithTabKingKongDelegate.ViewHolder>() {

    /**
     * Holds the last page callback this delegate registered, so the next bind can unregister it
     * before adding a new one; the field is shared by every holder this delegate binds.
     */
    private var mPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    class ViewHolder(val binding: MainMallWithTabKkDelegateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = MainMallWithTabKkDelegateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // Any other content type triggers the delayed refresh event in the else branch instead of
        // binding.
        if (item.content is CmsComponentAggNavGridKinKongContentBean) {
            val content = item.content as CmsComponentAggNavGridKinKongContentBean
            val titles = arrayListOf<String>()
            val fragments: ArrayList<Fragment> = arrayListOf()

            // Titles and fragments are added together only when seniors is non-empty, so index i
            // of both lists always refers to the same category and tab.
            content.categories.forEach {
                if (!it.seniors.isNullOrEmpty()) {
                    titles.add(it.name)
                    fragments.add(
                        MallKKSliceFragment.newInstance(
                            it.name, it.seniors, item.floorNum
                        )
                    )
                }
            }

            if (titles.isNotEmpty()) {
                // Keeping every page alive means each fragment's view can exist when its page is
                // selected, which the height update needs.
                holder.binding.vp2.offscreenPageLimit = titles.size
                holder.binding.root.visibility = View.VISIBLE
            } else {
                // An empty category list hides the whole row, but the tab and adapter setup below
                // still runs.
                holder.binding.root.visibility = View.GONE
            }

            // Tabs are built before the pager adapter is attached and before the listeners that
            // restyle tabs by child index are added.
            buildTabLayout(holder, titles, content)

            // 设置页面
            val vpAdapter = MallKKVPAdapter(fragment, titles, fragments)
            holder.binding.vp2.adapter = vpAdapter
            holder.binding.tabLayout.visibility = View.VISIBLE
            holder.binding.tabTwoLayout.visibility = View.GONE
            setupTabVp(
                holder.binding.vp2,
                holder.binding.tabLayout,
                fragments,
                content.tabColor,
                content.tabActiveColor
            )
        } else {
            // 数据不一致，主动刷新一次
            LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50L)
        }
    }

    private fun buildTabLayout(
        holder: ViewHolder,
        titles: ArrayList<String>,
        content: CmsComponentAggNavGridKinKongContentBean
    ) {
        // Holders are recycled, so tab views from a previous bind are removed before new ones are
        // added.
        holder.binding.tabLayout.removeAllViews()
        holder.binding.tabTwoLayout.removeAllViews()

        val config = DslTabLayoutConfig(holder.binding.tabLayout).apply {
            // 设置选中
            content.tabActiveColor = "#333333"
            content.tabColor = "#333333"
            tabSelectColor = Color.parseColor(getColor(content.tabActiveColor, false))
            // 默认未选颜色
            tabDeselectColor = Color.parseColor(getColor(content.tabColor, true))
        }
        holder.binding.tabLayout.tabLayoutConfig = config

        // With a single category the tab strip is hidden and only its page shows.
        if (titles.size == 1) {
            holder.binding.tabContainer.visibility = View.GONE
        } else {
            holder.binding.tabContainer.visibility = View.VISIBLE
            buildAnyTabs(holder, titles, content)
        }
    }

    private fun buildAnyTabs(
        holder: ViewHolder,
        titles: ArrayList<String>,
        content: CmsComponentAggNavGridKinKongContentBean
    ) {
        holder.binding.tabTwoLayout.visibility = View.GONE
        holder.binding.tabLayout.visibility = View.VISIBLE

        // One tab view is inflated per title in title order, so child index in tabLayout matches
        // the page index.
        for (idx in titles.indices) {
            var title = titles[idx]

            val view = LayoutInflater.from(holder.binding.tabLayout.context)
                .inflate(R.layout.main_mall_cms_kk_tab, null)
            if (view == null) {
                return
            }

            val tvTab = view.findViewById<TextView>(R.id.tv_tab)
            val viewIndicator = view.findViewById<View>(R.id.view_indicator)

            // 选中状态(第一个)
            if (idx == 0) {
                viewIndicator.visibility = View.VISIBLE
            } else {
                viewIndicator.visibility = View.INVISIBLE
            }

            if (!LanguageUtil.isEN()) {
                // Outside English, titles are cut to four characters; a six-character title keeps
                // only its first four.
                if (title.length > 4) title = title.substring(0, 4)
            }
            tvTab.text = title
            tvTab.setTextColor(Color.parseColor(getColor(content.tabColor, false)))

            holder.binding.tabLayout.addView(view)
        }
    }

    private fun setupTabVp(
        vp2: ViewPager2,
        tabLayout: DslTabLayout?,
        fragments: ArrayList<Fragment>,
        tabColor: String?,
        tabActiveColor: String?
    ) {
        // Unregistering first keeps repeated binds from stacking several callbacks on the pager.
        mPageChangeCallback?.let {
            vp2.unregisterOnPageChangeCallback(it)
        }
        val pageChangerCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                try {
                    tabLayout?.setCurrentItem(position)
                    // The fragment view can still be null if the page has not been created;
                    // updatePagerHeightForChild then does nothing. The catch also absorbs an
                    // out-of-range position.
                    val view = fragments[position].view
                    updatePagerHeightForChild(view, vp2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                tabLayout?.onPageScrollStateChanged(state)
            }
        }
        mPageChangeCallback = pageChangerCallback
        vp2.registerOnPageChangeCallback(pageChangerCallback)

        // A tab selection moves the pager to that index and restyles the old and new tabs.
        tabLayout?.observeIndexChange { fromIndex, toIndex, _, _ ->
            vp2.currentItem = toIndex
            changeTabView(toIndex, fromIndex, tabLayout, tabColor, tabActiveColor, fragments.size)
        }
    }

    internal fun changeTabView(
        selectPosition: Int,
        unSelectPosition: Int,
        tabLayout: DslTabLayout?,
        tabColor: String?,
        tabActiveColor: String?,
        tabSize: Int
    ) {
        val targetView = tabLayout?.getChildAt(selectPosition) ?: return
        // The last tab gets a 15 dp right margin when selected.
        if (selectPosition == tabSize - 1) {
            targetView.layoutParams = (targetView.layoutParams as DslTabLayout.LayoutParams).apply {
                rightMargin = DensityUtils.dip2px(targetView.context, 15F)
            }
        }

        val tv = targetView.findViewById<TextView>(R.id.tv_tab)
        val bottomIndicator = targetView.findViewById<View>(R.id.view_indicator)
        // 选中状态
        bottomIndicator.visibility = View.VISIBLE
        tv.setTextColor(Color.parseColor(getColor(tabActiveColor, true)))
        tv.textSize = 20F
        // A negative from-index means there is no previous tab to reset, so only the new tab is
        // styled.
        if (unSelectPosition < 0) return
        tabLayout.getChildAt(unSelectPosition).apply {
            if (this == null) return
            val oldTv = findViewById<TextView>(R.id.tv_tab)
            val oldBottomIndicator = findViewById<View>(R.id.view_indicator)
            oldBottomIndicator.visibility = View.INVISIBLE
            oldTv.setTextColor(Color.parseColor(getColor(tabColor, false)))
            oldTv.textSize = 16F
            tv.typeface = Typeface.DEFAULT

        }
    }

    internal fun updatePagerHeightForChild(view: View?, pager: ViewPager2) {
        // Posting defers measuring until the view has been laid out and has a real width.
        view?.post {
            val wMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
            // Exact width with unspecified height gives the page's full content height.
            val hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(wMeasureSpec, hMeasureSpec)
            // Layout params are replaced only when the height differs, so an unchanged page causes
            // no new layout request.
            if (pager.layoutParams.height != view.measuredHeight) {
                pager.layoutParams = (pager.layoutParams)
                    .also { lp -> lp.height = view.measuredHeight }
            }
        }
    }

    private fun getColor(color: String?, ac: Boolean): String {
        // Null or empty input falls back to blue for the active colour and dark grey otherwise.
        return if (TextUtils.isEmpty(color)) {
            if (ac) {
                "#247DFF"
            } else {
                "#333333"

            }
        } else if (color!!.length == 4 && color.contains("#")) {
            // Expands shorthand hex by doubling each digit, for example "#f0a" becomes "#ff00aa".
            val sb = StringBuilder()
            sb.append(color.substring(0, 1))
            sb.append(color.substring(1, 2))
            sb.append(color.substring(1, 2))
            sb.append(color.substring(2, 3))
            sb.append(color.substring(2, 3))
            sb.append(color.substring(3, 4))
            sb.append(color.substring(3, 4))
            sb.toString()
        } else if (color.length == 7 && color.contains("#")) {
            // Seven-character values pass through unchanged; every other form gets the same
            // fallback as empty input.
            color
        } else {
            if (ac) {
                "#247DFF"
            } else {
                "#333333"
            }
        }
    }

}
