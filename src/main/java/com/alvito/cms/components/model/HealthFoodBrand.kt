/*
 * Holds a brand's id, name and logo image values, all optional.
 */
package com.alvito.cms.components.model

data class HealthFoodBrand(
    val id: String? = null,
    val logo: String? = null,
    val logo180x180: String? = null,
    val name: String? = null,
)
