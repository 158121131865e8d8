/*
 * Holds a single mutable Int defaulting to 0, changeable in place without copy().
 */
package com.alvito.maxstore.mod.mall.effect

data class MallIndexState(var state: Int = 0)
