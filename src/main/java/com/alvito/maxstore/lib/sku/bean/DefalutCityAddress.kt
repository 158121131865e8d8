/*
 * Holds a province-to-street address whose nullable fields default to one fixed Shanghai location,
 * so a no-argument instance is complete.
 */
package com.alvito.maxstore.lib.sku.bean

data class DefalutCityAddress(
    var provinceId: Long? = 9L,
    var provinceName: String? = "上海市",
    var cityId: Long? = 145L,
    var cityName: String? = "上海",
    var regionId: Long? = 1228L,
    var regionName: String? = "长宁区",
    var streetId: Long? = 16848L,
    var streetName: String? = "华阳路街道"
)
