/*
 * Feeds a ViewPager2 with a fixed seven pages, each one a new MallCapsuleFragment created without
 * arguments.
 */
package com.alvito.maxstore.mod.mall.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alvito.maxstore.mod.mall.ui.MallCapsuleFragment

class MallCapsuleVpAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        return MallCapsuleFragment()
    }

    override fun getItemCount(): Int {
        // The page count is constant and does not depend on any data.
        return 7
    }

}
