/*
 * Lets a category view ask its host to reload data, either by refreshing or by loading more of the
 * right-hand goods, or by refreshing the active second- or third-level category list. All three
 * parameters of the goods calls default to null, so a caller may leave out either category id or
 * the last goods index.
 */
package com.alvito.maxstore.mod.category.callback

interface  VirtualAggregationMultiLoadDataCallBack {
    /**
     * 多分类联动 下拉刷新右侧商品列表
     */
    fun onRefreshCategory(secondCategoryId:String ?= null,thirdCategoryId:String?= null,lastGoodsIndex:String ?= null)

    /**
     * 多分类联动 上拉加载更多右侧商品列表
     */
    fun onLoadMoreCategory(secondCategoryId:String ?= null,thirdCategoryId:String?= null,lastGoodsIndex:String ?= null)

    /**
     * 多分类联动 刷新激活二级分类列表
     */
    fun onRefreshClickSecondlyCategory()

    /**
     * 多分类联动 刷新激活三级分类列表
     */
    fun onRefreshClickThirdlyCategory()
}
