package com.alvito.maxstore.lib.sku.bean

//默认地址地址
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
