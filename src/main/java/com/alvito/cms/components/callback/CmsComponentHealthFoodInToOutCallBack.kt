/*
 * Lists what a health food component hands to its host: tracking page name and type, location and
 * store detail taps, advert item taps, and the exchange, scan, order-food and shopping buttons.
 * The goods and button arguments are nullable, so implementations must check them.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.ShoppingButton

interface CmsComponentHealthFoodInToOutCallBack {
    fun getTrackingPageName(): String
    fun getTrackingPageType(): String
    fun onLocationClick()
    fun onStoreDetailClick(item: GoodsElement?, listIndex: Int)
    fun onAdvItemViewClick(item: GoodsElement?, listIndex: Int)
    fun onExchangeBtClick(item: GoodsElement?)
    fun onScanBtClick(item: GoodsElement?)
    fun onGoOrderFoodBtClick(item: GoodsElement?)
    fun onShoppingButtonClick(shoppingButton: ShoppingButton?)
}
