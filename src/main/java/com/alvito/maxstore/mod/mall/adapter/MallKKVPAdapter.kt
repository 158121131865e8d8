/*
 * Feeds a ViewPager2 prebuilt fragments; page count comes from titles while each page returns the
 * same-index fragment, so both lists must align.
 */
package com.alvito.maxstore.mod.mall.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MallKKVPAdapter(
    fragment: Fragment,
    val titles: ArrayList<String>,
    val fragments: ArrayList<Fragment>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
