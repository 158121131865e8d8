/*
 * Supplies the first-level category list to whoever asks for it, and may return null when the
 * implementer has no list to give.
 */
package com.alvito.maxstore.mod.category.callback

import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListData

interface  VirtualAggregationFirstCategroyDataCallBack {
    /**
     * 多分类联动-获取一级分类列表
     */
    fun onFirstCategoryList():ArrayList<ShoppingGuideApiCategoryListData>?
}
