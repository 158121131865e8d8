/*
 * Current and located city ids both default to 145, and both names default to empty.
 */
package com.alvito.maxstore.mod.ucenter.bean

data class LocationCityBean(
    var currentCityId: Long = 145,
    var currentCityName: String? = "",
    var locationCityId: Long = 145,
    var locationCityName: String? = "",
    var status: String = ""
)
