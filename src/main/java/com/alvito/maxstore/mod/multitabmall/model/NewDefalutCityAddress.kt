/*
 * Supplies a preset address for when no other is known.
 */
package com.alvito.maxstore.mod.multitabmall.model

/**
 * Each level pairs a default id with a default name; fields are mutable vars that callers may
 * overwrite.
 */
data class NewDefalutCityAddress(
    var provinceId: Long? = 9,
    var provinceName: String? = "上海市",
    var cityId: Long? = 145,
    var cityName: String? = "上海",
    var regionId: Long? = 1228,
    var regionName: String? = "长宁区",
    var streetId: Long? = 16848,
    var streetName: String? = "华阳路街道"
)
