/*
 * Holds one resolved user position as an immutable value: coordinates kept as strings, address
 * text, and id, name and English name for province, city, region and street.
 */
package com.alvito.maxstore.mod.mall.bean

/**
 * Every property is nullable and defaults to null, so an instance can hold any subset of fields.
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
