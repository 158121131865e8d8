/*
 * Wraps one mutable, nullable page code that defaults to null.
 */
package com.alvito.maxstore.lib.under.model

data class PageConfig(
    var pageCode: String? = null
)
