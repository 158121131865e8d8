/*
 * Single nullable floatWindow string wrapper, element type of CMSPageConfig.floatWindowList.
 */
package com.alvito.maxstore.lib.middle.config

data class FloatWindowBean(
    var floatWindow: String? = null
)
