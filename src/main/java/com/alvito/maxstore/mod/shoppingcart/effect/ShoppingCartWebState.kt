/*
 * Holds no fields and is the state type ShoppingCartWebVM returns from initState.
 */
package com.alvito.maxstore.mod.shoppingcart.effect

class ShoppingCartWebState()
