/*
 * Groups city, province, region, streets and string latitude and longitude into one value.
 */
package com.alvito.maxstore.lib.sku.bean

data class GetNewCityAddressInfoBean(
    val city: NewCity,
    val province: NewProvince,
    val region: NewRegion,
    val streets: List<NewStreet>,
    val latitude : String,
    val longitude : String
)
