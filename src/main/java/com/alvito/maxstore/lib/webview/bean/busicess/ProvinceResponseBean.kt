/*
 * Holds province, city, region and street ids and names, and is nested as
 * CityResponseBean.address.
 */
package com.alvito.maxstore.lib.webview.bean.busicess

/**
 * Only cityId and provinceId are non-null; both default to zero.
 */
data class ProvinceResponseBean(
    var cityId:Long = 0,
    var provinceId:Long = 0,
    var regionId:Long? = null,
    var streetId:Long? = null,
    var cityName:String? = null,
    var provinceName:String? = null,
    var streetName:String? = null,
    var regionName:String? = null,

)
