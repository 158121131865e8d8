/*
 * Holds two optional strings, each defaulting to null, so the model can be built with no
 * arguments.
 */
package com.alvito.cms.components.model

data class SuggestBrandsDetailDiscountDetailModel(
    val discount: String? = null,
    val discountTag: String? = null,
)
