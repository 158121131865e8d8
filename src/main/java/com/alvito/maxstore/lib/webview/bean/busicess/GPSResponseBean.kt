/*
 * A null location gives 0.0 coordinates and errorCode -1, so callers can tell a missing fix by
 * that code.
 */
package com.alvito.maxstore.lib.webview.bean.busicess

import com.amap.api.location.AMapLocation

/**
 * A location fix answered to getGpsLoc: its coordinates, and the location service's device id.
 */
class GPSResponseBean(location: AMapLocation?, var deviceId: String? = null) {
    var latitude: Double = location?.latitude ?: 0.0
    var longitude: Double = location?.longitude ?: 0.0
    var errorCode: Int = location?.errorCode ?: -1
}
