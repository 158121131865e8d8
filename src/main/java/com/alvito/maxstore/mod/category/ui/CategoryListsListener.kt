/*
 * Hands two category lists to the classification fragment through its listener interface. Each
 * getter returns the same list object the listener was built with, so any change the fragment
 * makes to a returned list also shows in the caller's list.
 */
package com.alvito.maxstore.mod.category.ui

import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListData
import java.util.ArrayList

class CategoryListsListener(
    private val firstCategoryList: ArrayList<ShoppingGuideApiCategoryListData>,
    private val secondCategoryList: ArrayList<ShoppingGuideApiCategoryListData>
) : VirtualAggregationClassificationFragment.VirtualAggregationClassificationFragmentListener {

    override fun onFirstCategoryList(): ArrayList<ShoppingGuideApiCategoryListData> {
        return firstCategoryList
    }

    override fun onSecondCategoryList(): ArrayList<ShoppingGuideApiCategoryListData> {
        return secondCategoryList
    }
}
