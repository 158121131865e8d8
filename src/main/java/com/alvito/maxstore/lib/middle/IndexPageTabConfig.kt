/*
 * Constant tab strings for the same four tabs, each prefixed with tab_.
 */
package com.alvito.maxstore.lib.middle

object IndexPageTabConfig {
    const val tab_home = "tab_home"
    const val tab_shopping_cart = "tab_shopping_cart"
    const val tab_user_center = "tab_user_center"
    const val tab_category = "tab_category"
}
