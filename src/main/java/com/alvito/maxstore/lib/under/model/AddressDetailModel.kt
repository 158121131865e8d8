/*
 * Pairs an address's optional district and city details; either may be absent.
 */
package com.alvito.maxstore.lib.under.model

data class AddressDetailModel(
        val districtInfo: DistrictInfo? = null,
        val cityInfo: CityInfo? = null
)
