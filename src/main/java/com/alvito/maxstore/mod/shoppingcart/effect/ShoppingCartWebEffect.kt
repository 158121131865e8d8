/*
 * Serves as the effect type argument ShoppingCartWebVM passes to YViewModel.
 */
package com.alvito.maxstore.mod.shoppingcart.effect

sealed class ShoppingCartWebEffect
