/*
 * Declares one shared string key for a shop-cart web loading finished event.
 */
package com.alvito.maxstore.mod.shoppingcart.event;

public interface EventShopCartKey {
    String SHOP_CART_WEB_LOADING_FINISH = "shop_cart_web_loading_finish";
}
