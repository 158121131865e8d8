/*
 * Wraps a mutable, nullable list of tab items for the bottom bar.
 */
package com.alvito.maxstore.lib.under.model

data class BottomTab(
    var tabItems :MutableList<TabItem> ?= null
)
