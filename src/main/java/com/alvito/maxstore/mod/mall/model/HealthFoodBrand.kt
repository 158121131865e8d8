/*
 * Holds a brand's id, name and two logo strings, each nullable and defaulting to null.
 */
package com.alvito.maxstore.mod.mall.model

data class HealthFoodBrand(
    val id: String? = null,
    val logo: String? = null,
    val logo180x180:String? = null,
    val name:String? = null,
) {
}
