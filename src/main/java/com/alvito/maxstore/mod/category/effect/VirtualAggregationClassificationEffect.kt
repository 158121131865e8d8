/*
 * Lists the outcomes the classification screen can receive: payload-free signals for relogin,
 * socket timeout, network failure, business failure and an empty result, plus replies that carry
 * the cart count, the shopping-guide category list and the search words.
 */
package com.alvito.maxstore.mod.category.effect

import com.alvito.maxstore.mod.category.bean.SearchWordListBean
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListBean

sealed class VirtualAggregationClassificationEffect {

   object ReLogin : VirtualAggregationClassificationEffect()
    object SocketTimeoutExceptionEffect : VirtualAggregationClassificationEffect()
    object  NetWorkExceptionEffect:VirtualAggregationClassificationEffect()
    object  BussinessExceptionEffect:VirtualAggregationClassificationEffect()
    object ShowEmpty :VirtualAggregationClassificationEffect()
    /**
     * The count is nullable, so a reply can arrive without a number.
     */
    data class ReplayCartCount(val result:Int?):VirtualAggregationClassificationEffect()
    /**
     * The category bean may be null, and so may the search word list below it.
     */
    data class ReplyShoppingGuideCategoryList(val shoppingGuideApiCategoryListBean: ShoppingGuideApiCategoryListBean?):VirtualAggregationClassificationEffect()
    data class ReplyWordList(val result: ArrayList<SearchWordListBean>?):VirtualAggregationClassificationEffect()
}
