/*
 * Pairs a nullable banner icon string with a nullable link URL.
 */
package com.alvito.maxstore.mod.category.bean

data class ShoppingGuideBannerData(
    val icon: String? = null,
    val linkUrl: String? = null
)
