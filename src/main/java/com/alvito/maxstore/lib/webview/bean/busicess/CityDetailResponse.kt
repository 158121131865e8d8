/*
 * A plain holder whose four fields stay null until the caller sets them; nothing here computes a
 * value.
 */
package com.alvito.maxstore.lib.webview.bean.busicess

/**
 * The app's current city answered to getCityInfo, with its province/city detail in address.
 */
class CityDetailResponse {
    var cityId: Long? = null
    var city: String? = null
    var cityName: String? = null
    var address: CityDetailBean? = null
}
