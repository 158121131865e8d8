/*
 * Supplies the main screen's ViewPager2 pages, one fragment per tab. A non-empty tab list decides
 * the page count and picks each page by its tabCode; otherwise four fixed positions are used. The
 * home, category and user-center choices read ThemeInfoProvider, MMKV and UnityShopProvider each
 * time a fragment is created, so these values come from whatever startup has stored by then.
 */
package com.alvito.maxstore.vp

import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.model.TabItem
import com.alvito.maxstore.mod.category.ui.CategoryIndexFragment
import com.alvito.maxstore.mod.category.ui.CategoryIndexWebFragment
import com.alvito.maxstore.mod.category.ui.VirtualAggregationClassificationFragment
import com.alvito.maxstore.mod.mall.ui.MallIndexFragment
import com.alvito.maxstore.mod.multitabmall.fragment.MultiTabMallFragment
import com.alvito.maxstore.mod.shoppingcart.ShoppingCartWebFragment
import com.alvito.maxstore.mod.ucenter.ui.UCenterFragment
import com.alvito.maxstore.mod.ucenter.ui.fragment.UCenterZxFragment

class IndexVpAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabItems: List<TabItem>? = null,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * A null or empty list gives 4, matching the fixed positions in createFragment; for example,
     * five tabs give 5.
     */
    override fun getItemCount(): Int {
        // 使用后端下发的tab的数量
        return tabItems?.takeIf { it.isNotEmpty() }?.size ?: 4
    }

    /**
     * The position indexes the list directly, and getItemCount keeps it in range. A tabCode not
     * listed here gets a blank Fragment.
     */
    override fun createFragment(position: Int): Fragment {
        // 使用后端下发的tab
        tabItems?.takeIf { it.isNotEmpty() }?.let {
            val tabItem = it[position]
            val tabCode = tabItem.tabCode

           return when (tabCode) {
                "home" -> {
                    if (ThemeInfoProvider.getMultiTabsFlag()) MultiTabMallFragment() else MallIndexFragment()
                }

                "category" -> {
                   // With the switch on, the virtual page is used only when isVirtual is exactly
                   // true, so null counts as false. With the switch off, the web page is used
                   // whatever the flag.
                   if (MMKVHelper.getInstance().getBoolean("store_mmkv_key_category_switch")) {
                       // 虚拟门使用 virtual 为 true 来判断
                       if (tabItem.isVirtual == true) {
                           VirtualAggregationClassificationFragment()
                       } else {
                           CategoryIndexFragment()
                       }
                   } else {
                       CategoryIndexWebFragment()
                   }
                }

                "shoppingCart" -> {
                    ShoppingCartWebFragment()
                }

                "userCenter" -> {
                    // TextUtils.equals returns false for a null productType, so that case gets
                    // UCenterFragment.
                    if (TextUtils.equals(UnityShopProvider.productType, "ZHEN_XUAN")) {
                        UCenterZxFragment()
                    } else {
                        UCenterFragment()
                    }
                }
                else -> Fragment()
            }
        }

        // 没有使用后端下发的tab，使用默认的4个Tab
        return when (position) {
            // 商城
            0 -> {
                if (ThemeInfoProvider.getMultiTabsFlag()) {
                    MultiTabMallFragment()
                } else {
                    MallIndexFragment()
                }
            }
            // 分类
            1 -> {
                // The fixed layout has no per-tab virtual flag, so the native choice here is
                // always CategoryIndexFragment.
                if (MMKVHelper.getInstance().getBoolean("store_mmkv_key_category_switch")) {
                    CategoryIndexFragment()
                } else {
                    CategoryIndexWebFragment()
                }
            }
            // 购物车
            2 -> {
                ShoppingCartWebFragment()
            }
            // 会员中心
            3 -> {
                if (TextUtils.equals(UnityShopProvider.productType, "ZHEN_XUAN")) {
                    UCenterZxFragment()
                } else {
                    UCenterFragment()
                }
            }
            else -> Fragment()
        }

    }
}
