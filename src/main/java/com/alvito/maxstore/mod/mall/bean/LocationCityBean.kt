/*
 * Mutable state pairing a current city with a location city; both ids start at 145 and both names
 * at empty strings.
 */
package com.alvito.maxstore.mod.mall.bean

data class LocationCityBean(
    var currentCityId: Long = 145,
    var currentCityName: String? = "",
    var locationCityId: Long = 145,
    var locationCityName: String? = "",
    var status: String = ""
)
