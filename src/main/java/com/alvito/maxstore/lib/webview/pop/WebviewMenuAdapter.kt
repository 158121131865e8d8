/*
 * Gives ViewPager2 pageCount menu pages. Each page is a WebviewMenuFragment created from its
 * position and the cart count, both passed as strings.
 */
package com.alvito.maxstore.lib.webview.pop

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class WebviewMenuAdapter(val pageCount: Int, val cartCount: Int, activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return pageCount
    }

    override fun createFragment(position: Int): Fragment {
        return WebviewMenuFragment.newInstance(position.toString(), cartCount.toString())
    }
}
