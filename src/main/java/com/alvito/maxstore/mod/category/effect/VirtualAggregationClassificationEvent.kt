/*
 * Declares the three requests the classification screen can issue, for the cart count, the
 * shopping-guide categories and the search words; each one is a payload-free singleton.
 */
package com.alvito.maxstore.mod.category.effect

sealed class VirtualAggregationClassificationEvent{

    object GetCartCount : VirtualAggregationClassificationEvent()
    object GetShoppingGuideCategoryList : VirtualAggregationClassificationEvent()
    object GetSearchWordList : VirtualAggregationClassificationEvent()
}
