/*
 * Bundles a category page's result: regular category data, keyword and banner placeholder lists, a
 * banner placeholder name and a placeholder flag, all readable outside but settable only within
 * the class.
 */
package com.alvito.maxstore.mod.category.bean

import java.util.ArrayList

class UniteCategoryResultBean {

    /**
     * 页面是否显示占位语，false：不显示 ，true：显示
     */
    var showPlaceholder: Boolean = false
        /**
         * Every field starts false or null, so readers must handle null data and lists.
         */
        private set

    /**
     * 常规分类数据源
     */
    var categoryDtos: CategoryResultBean? = null
        private set

    /**
     * 分类关键字数据源
     */
    var keyWordPlaceholders: ArrayList<KeyWordPlaceholderData>? = null
        private set

    /**
     * 分类banner占位数据源
     */
    var bannerPlaceholders: ArrayList<BannerPlaceholderData>? = null
        private set

    /**
     * 分类banner占位名称
     */
    var bannerPlaceholderName: String? = null
        private set
}
