/*
 * Lets a view pull the data for a linked multi-level category screen from its host: the first-,
 * second- and third-level category lists, the goods for the current category, and a theme color
 * string. Every getter may return null, so callers must handle a missing list or color.
 */
package com.alvito.maxstore.mod.category.callback

import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListData
import com.alvito.maxstore.mod.category.bean.ShoppingGuideGoodsListByCategoryData

interface  VirtualAggregationMultiCategroyDataCallBack {
    /**
     * 多分类联动-获取一级分类列表
     */
    fun onFirstCategoryList():ArrayList<ShoppingGuideApiCategoryListData>?
    /**
     * 多分类联动-获取二级分类列表
     */
    fun onSecondCategoryList():ArrayList<ShoppingGuideApiCategoryListData>?
    /**
     * 多分类联动-获取三级分类列表
     */
    fun onThirdCategoryList():ArrayList<ShoppingGuideApiCategoryListData>?
    /**
     * 多分类联动 获取商品列表
     */
    fun onCategoryGoodsList():ArrayList<ShoppingGuideGoodsListByCategoryData>?

    /**
     * 多分类联动 获取当前全局主题色
     */

    fun getGlobalThemeColor():String?
}
