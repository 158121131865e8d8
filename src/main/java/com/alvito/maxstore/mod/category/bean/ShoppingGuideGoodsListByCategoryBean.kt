/*
 * Holds one page of goods records with its page number and total count, all readable but privately
 * set.
 */
package com.alvito.maxstore.mod.category.bean

class ShoppingGuideGoodsListByCategoryBean {
    var currentPage: Long? = null
        private set
    var records: ArrayList<ShoppingGuideGoodsListByCategoryData>? = null
        private set
    var total: Long? = null
        private set
}
