/*
 * Immutable description of one shopping button: its label, icon, jump target, display mode, titles
 * and optional discount tag and value.
 */
package com.alvito.cms.components.model

/**
 * Every field is nullable and defaults to null.
 */
data class ShoppingButton(
    val btnType: Int? = null,
    val buttonName: String? = null,
    val icon: String? = null,
    val jumpLink: String? = null,
    val jumpType: Int? = null,
    val manageBrandId: Long? = null,
    val showMode: Int? = null,
    val subTitle: String? = null,
    val title: String? = null,
    val discountTag: String? = null,
    val discount: Double? = null,
)
