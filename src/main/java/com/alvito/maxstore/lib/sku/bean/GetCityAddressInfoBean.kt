/*
 * Groups a city, district, region and non-null street list into one value.
 */
package com.alvito.maxstore.lib.sku.bean

data class GetCityAddressInfoBean(
    val city: City,
    val district: District,
    val region: Region,
    val streetList: List<Street>
)
