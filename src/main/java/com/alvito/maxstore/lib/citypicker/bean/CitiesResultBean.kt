/*
 * Holds a city list response: the current city's identifiers plus position, history, hot and full
 * lists, all nullable and defaulting to null.
 */
package com.alvito.maxstore.lib.citypicker.bean

data class CitiesResultBean(
    var cityId: Long? = null,
    var cityName: String? = null,
    var cityPinyin: String? = null,
    var unionCode: String? = null,
    var positionCity: CityItemBean? = null,
    var historyCities: MutableList<CityItemBean>? = null,
    var hotCities: MutableList<CityItemBean>? = null,
    var cityList: MutableList<CityItemBean>? = null
)
