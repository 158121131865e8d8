/*
 * Pairs an optional city with an optional province, both null by default.
 */
package com.alvito.maxstore.lib.under.model

data class LocationAreaAggareaqueryModel(
    val city: City? = null,
    val province: Province? = null
)
