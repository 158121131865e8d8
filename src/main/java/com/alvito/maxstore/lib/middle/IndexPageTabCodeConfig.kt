/*
 * Constant string codes for four index-page tabs, one per tab name.
 */
package com.alvito.maxstore.lib.middle

object IndexPageTabCodeConfig {
    const val tab_home = "home"
    const val tab_shopping_cart = "shoppingCart"
    const val tab_user_center = "userCenter"
    const val tab_category = "category"
}
