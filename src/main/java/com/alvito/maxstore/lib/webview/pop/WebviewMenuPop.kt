/*
 * Shows a bottom sheet menu that pages the items from WebviewMenuDataCreater.getData through a
 * ViewPager2, with a TabLayout strip acting as a page indicator. onCreate calls initView, which
 * sizes the pager at ten items per page and builds a WebviewMenuAdapter from the activity. It then
 * registers a page callback that restyles the tab views and attaches a TabLayoutMediator that
 * creates one custom tab per page. onDestroy undoes the mediator and the callback.
 */
package com.alvito.maxstore.lib.webview.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.alvito.maxstore.lib.webview.R
import com.alvito.maxstore.lib.webview.utils.WebviewMenuDataCreater
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class WebviewMenuPop(ctx: Context, var mCartCount: Int) : BottomPopupView(ctx) {
    var adapter: WebviewMenuAdapter? = null

    override fun getImplLayoutId(): Int {
        return R.layout.webview_popup_menu
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        val data = WebviewMenuDataCreater.getData(context, mCartCount)
        vp = findViewById(R.id.vp_menu)
        tablayout = findViewById(R.id.tab_menu)
        // Pages are counted at ten items each, plus one for any remainder: 23 items give pageCount
        // 2 and lastPageCount 3, so 3 pages; 20 items give exactly 2; no items give 0.
        val pageCount = data.size / 10
        val lastPageCount = data.size % 10
        vp.adapter = WebviewMenuAdapter(
            if (lastPageCount != 0) pageCount + 1 else pageCount, mCartCount, (context as FragmentActivity)
        )

        //注册页面切换监听
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The range 0..tabCount includes one index past the last tab, and getTabAt returns
                // null there, so ?. skips it. Only the tab at the selected position gets the
                // selected drawable; every other tab is reset to unselected.
                tablayout.tabCount.let {
                    (0..it).forEach { i ->
                        tablayout.getTabAt(i)?.customView?.let { view ->
                            if (i == position) {
                                view.background =
                                    resources.getDrawable(R.drawable.web_item_menu_indicator_selected)
                            } else {
                                view.background =
                                    resources.getDrawable(R.drawable.web_item_menu_indicator_unselected)
                            }
                        }
                    }
                }
            }
        }
        vp.registerOnPageChangeCallback(onPageChangeCallback)
        //注册TabLayout监听事件
        tabLayoutMediator = TabLayoutMediator(tablayout, vp)
        { tab, int ->
            tab.customView = LayoutInflater.from(context).inflate(R.layout.web_tab_item, null)
        }
        // attach fills the TabLayout with one tab per adapter page, so the callback above has
        // custom views to restyle.
        tabLayoutMediator.attach()
    }

    lateinit var vp: ViewPager2


    lateinit var tablayout: TabLayout


    lateinit var tabLayoutMediator: TabLayoutMediator


    lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback


    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized checks cover a pop destroyed before initView finished. runCatching
        // also absorbs any remaining failure, such as onPageChangeCallback still being unassigned
        // while vp is set.
        runCatching {
            //必须要解绑
            if (this@WebviewMenuPop::tabLayoutMediator.isInitialized) {
                tabLayoutMediator.detach()
            }
            if (this@WebviewMenuPop::vp.isInitialized) {
                vp.unregisterOnPageChangeCallback(onPageChangeCallback)
            }
        }
    }
}
