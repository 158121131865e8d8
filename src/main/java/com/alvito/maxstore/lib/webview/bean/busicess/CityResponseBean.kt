package com.alvito.maxstore.lib.webview.bean.busicess

/**
 * @description: 地图选点 选点后省市区参数
 */
data class CityResponseBean(
    var city: String? = null,
    var cityId: Long = 0,
    var address: ProvinceResponseBean? = null
)
