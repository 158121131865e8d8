/*
 * Bundles one location's city, province, region, streets, coordinates kept as strings, place name
 * and address; every field is required and non-null.
 */
package com.alvito.maxstore.mod.multitabmall.model

data class GetNewCityAddressInfoBean(
    val city: NewCity,
    val province: NewProvince,
    val region: NewRegion,
    val streets: List<NewStreet>,
    val latitude: String,
    val longitude: String,
    val poiName: String,
    val address: String,
)
