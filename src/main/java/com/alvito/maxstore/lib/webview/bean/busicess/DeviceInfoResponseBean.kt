/*
 * Collects device fields from Build, DeviceUtils and the system Resources into a bean for
 * serialization. Nothing is refreshed after construction.
 */
package com.alvito.maxstore.lib.webview.bean.busicess

import android.content.res.Resources
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.blankj.utilcode.util.DeviceUtils

/**
 * The device's make, system and screen, read once when the bean is made; answered to
 * getDeviceInfo. deviceId is the app's own device id issued by the backend.
 */
class DeviceInfoResponseBean {
    var deviceId: String? = CMSPageConfig.dfDeviceid
    var brand: String? = android.os.Build.BRAND
    var manufacturer: String? = DeviceUtils.getManufacturer()
    var model: String? = DeviceUtils.getModel()
    var systemName: String = "android"
    var systemVersion: String? = DeviceUtils.getSDKVersionName()
    var sdkVersion: Int = DeviceUtils.getSDKVersionCode()
    /**
     * Resources.getSystem() gives the system's display metrics rather than an activity's, so these
     * are pixel sizes that do not depend on any window of the app.
     */
    var screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    var screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels
    var density: Float = Resources.getSystem().displayMetrics.density
}
