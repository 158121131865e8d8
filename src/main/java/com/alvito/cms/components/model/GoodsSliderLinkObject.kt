/*
 * Wraps one optional page code, null by default, as an immutable value.
 */
package com.alvito.cms.components.model

data class GoodsSliderLinkObject(
    val pageCode: String? = null
)
