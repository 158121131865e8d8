/*
 * Predicate that takes no input and always returns true.
 */
package com.alvito.maxstore.mod.mall.utils

internal object CmsBfdSliderTrue : () -> Boolean {
    override fun invoke(): Boolean = true
}
