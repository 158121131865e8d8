/*
 * Holds one located user position: address text, with latitude and longitude kept as strings
 * rather than numbers.
 */
package com.alvito.maxstore.mod.multitabmall.model

/**
 * Every field is nullable and defaults to null, so partial data still builds; streets also come as
 * a list.
 */
data class LocationLbsUserPositionBean(
    val address: String? = null,
    val cityId: Long? = null,
    val cityName: String? = null,
    val cityNameEn: String? = null,
    val formattedAddress: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val provinceId: Long? = null,
    val provinceName: String? = null,
    val provinceNameEn: String? = null,
    val regionId: Long? = null,
    val regionName: String? = null,
    val regionNameEn: String? = null,
    val streetId: Long? = null,
    val streetList: List<Street>? = null,
    val streetName: String? = null,
    val streetNameEn: String? = null
)
