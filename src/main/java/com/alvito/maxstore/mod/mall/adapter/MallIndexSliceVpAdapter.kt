/*
 * Supplies ViewPager2 pages, one fragment per CmsTabsResult in the list given at construction.
 * createFragment picks the fragment kind from the tab, and both content kinds receive the tab with
 * layoutId and flootNum.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.maxstore.mod.mall.ui.MallHealthFoodFragment
import com.alvito.maxstore.mod.mall.ui.MallIndexSliceFragment
import com.alvito.maxstore.mod.mall.ui.MallSliceEmptyFragment

class MallIndexSliceVpAdapter(
    fragment: Fragment,
    private var categoryList: ArrayList<CmsTabsResult>,
    val layoutId: String,
    private val flootNum :String?
) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return categoryList.size
    }

    /**
     * A categoryId of "empty" gets a placeholder fragment before type is checked. A type of 2
     * selects MallHealthFoodFragment, and every other tab uses MallIndexSliceFragment.
     */
    override fun createFragment(position: Int): Fragment {
        val tabsResult = categoryList[position]
        if(TextUtils.equals(tabsResult.categoryId,"empty"))
            return MallSliceEmptyFragment()

        return if(tabsResult.type == 2)
            MallHealthFoodFragment.newInstance(tabsResult,layoutId,flootNum)
        else
            MallIndexSliceFragment.newInstance(tabsResult,layoutId,flootNum)
    }

}
