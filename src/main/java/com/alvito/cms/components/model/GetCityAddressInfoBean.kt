/*
 * Holds a city, district and region plus a street list, all required and non-null.
 */
package com.alvito.cms.components.model

data class GetCityAddressInfoBean(
    val city: City,
    val district: District,
    val region: Region,
    val streetList: List<Street>
)
