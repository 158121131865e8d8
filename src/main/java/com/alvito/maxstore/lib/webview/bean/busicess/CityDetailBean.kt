package com.alvito.maxstore.lib.webview.bean.busicess

/**
 * @description: 地图选点 详细地址参数
 */
class CityDetailBean {
    /** 区 id*/
    var cityId: Long? = 0
    /** 区 name*/
    var cityName: String? = null
    /** 省 id*/
    var provinceId: Long? = 0
    /** 省 name*/
    var provinceName: String? = null
    /** 街道 id*/
    var regionId: Long? = null
    /** 街道 name*/
    var regionName: String? = null
    /** 村id*/
    var streetId: Long? = null
    /** 村 name*/
    var streetName: String? = null
}
