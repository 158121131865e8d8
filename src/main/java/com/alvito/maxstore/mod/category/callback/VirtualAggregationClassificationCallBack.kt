/*
 * Declares one callback through which a listener is told that the first-level category selection
 * has changed.
 */
package com.alvito.maxstore.mod.category.callback

interface VirtualAggregationClassificationCallBack {
    /**
     * 分类 一级分类切换
     */
    fun onChangeFirstCategoryItem()
}
