/*
 * AppUtils fills each field at construction, so a new instance is needed to see changed values;
 * platform defaults to the literal "android".
 */
package com.alvito.maxstore.lib.webview.bean.busicess

import com.blankj.utilcode.util.AppUtils

/**
 * The app's name, package and version, read once when the bean is made; answered to getAppInfo.
 */
class AppInfoResponseBean {
    var appName: String? = AppUtils.getAppName()
    var packageName: String? = AppUtils.getAppPackageName()
    var appVersion: String? = AppUtils.getAppVersionName()
    var appVersionCode: Int = AppUtils.getAppVersionCode()
    var platform: String = "android"
}
