/*
 * ViewPager2 adapter that serves prebuilt fragments by tab position. The page count comes from
 * tabList, so fragments needs at least as many entries, or createFragment indexes past its end.
 * getFragment returns null outside that range instead of throwing.
 */
package com.alvito.maxstore.mod.category.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListData

class VirtualAggregationVPAdapter(
    fragment: Fragment,
    private val tabList: ArrayList<ShoppingGuideApiCategoryListData>,
    private val fragments: ArrayList<Fragment>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return tabList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getFragment(position: Int): Fragment? {
        return if (position in 0 until fragments.size) fragments[position] else null
    }
}
