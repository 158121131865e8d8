/*
 * Holds a mutable province, city, region and street address whose IDs and names all default to one
 * fixed location until reassigned.
 */
package com.alvito.cms.components.model

data class DefalutCityAddress(
    //省市区街道信息 默认上海市长宁区华阳路街道
    var provinceId: Long? = 9L,
    var provinceName: String? = "上海市",
    var cityId: Long? = 145L,
    var cityName: String? = "上海",
    var regionId: Long? = 1228L,
    var regionName: String? = "长宁区",
    var streetId: Long? = 16848L,
    var streetName: String? = "华阳路街道",
)
