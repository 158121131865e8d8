/*
 * Builds one ViewPager2 page per category tab and picks the fragment class from that tab's data.
 * The constructor's layoutId, floatNumb and pageCode go unchanged to every content fragment. All
 * content fragments also report exposure through the same page-level dispatcher.
 */
package com.alvito.maxstore.mod.ucenter.adapter.vp

import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.maxstore.mod.ucenter.ui.fragment.UCenterHealthFoodFragment
import com.alvito.maxstore.mod.ucenter.ui.fragment.UCenterIndexSliceFragment
import com.alvito.maxstore.mod.ucenter.ui.fragment.UCenterSliceEmptyFragment
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher

class UCenterIndexSliceVpAdapter(
    fragment: Fragment,
    private var categoryList: ArrayList<CmsTabsResult>,
    val layoutId: String,
    private val floatNumb: String?,
    val pageCode: String?,
    private val pageExposureDispatcher: ExposureDispatcher
) : FragmentStateAdapter(fragment) {

    /**
     * The page count follows categoryList, so the list's order sets which tab each position shows.
     */
    override fun getItemCount(): Int = categoryList.size

    override fun createFragment(position: Int): Fragment {
        return run {
            val result = categoryList[position]
            // A categoryId of "empty" marks a placeholder tab, and its fragment gets no arguments
            // or dispatcher.
            if (TextUtils.equals(result.categoryId, "empty")) {
                UCenterSliceEmptyFragment()
            } else {
                // type 2 gives the health food page. Any other type falls back to the index slice
                // page.
                if (result.type == 2) {
                    UCenterHealthFoodFragment.newInstance(result, layoutId, floatNumb, pageCode)
                        .apply {
                            setOuterExposureDispatcher(pageExposureDispatcher)
                        }
                } else {
                    UCenterIndexSliceFragment.newInstance(result, layoutId, floatNumb, pageCode)
                        .apply {
                            setOuterExposureDispatcher(pageExposureDispatcher)
                        }
                }
            }
        }
    }
}
