/*
 * Supplies exactly two ViewPager2 pages, each a MineWelfareCardFragment created with its page
 * index.
 */
package com.alvito.maxstore.mod.ucenter.adapter.vp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alvito.maxstore.mod.ucenter.ui.fragment.MineWelfareCardFragment

class WelfareCardVpAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // Position 0 gets index 0 and any other position gets 1. With a count of 2, only positions
        // 0 and 1 occur.
        return if (position == 0) {
            MineWelfareCardFragment.newIns(0)
        } else {
            MineWelfareCardFragment.newIns(1)
        }
    }

    override fun getItemCount(): Int = 2

}
