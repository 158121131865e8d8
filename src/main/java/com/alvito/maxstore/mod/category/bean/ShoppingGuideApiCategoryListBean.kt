/*
 * Keeps a private records list, null until assigned, readable only through getRecords, which
 * returns that same reference.
 */
package com.alvito.maxstore.mod.category.bean

import java.util.ArrayList

class ShoppingGuideApiCategoryListBean {
    private var records: ArrayList<ShoppingGuideApiCategoryListData>? = null

    fun getRecords(): ArrayList<ShoppingGuideApiCategoryListData>? {
        return records
    }
}
