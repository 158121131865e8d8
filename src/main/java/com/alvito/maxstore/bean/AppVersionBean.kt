/*
 * Mutable holder for an update check result; both flags start false and every text field starts
 * null.
 */
package com.alvito.maxstore.bean

class AppVersionBean {
    var havingUpdate = false // 是否有更新
    var forceUpdate = false // 是否强制更新
    var updateContent: String? = null // 更新内容
    var updateUrl: String? = null // 更新地址
    var currentVersion // 当前应用版本
            : String? = null
    var updateType: String? = null // 升级类型
}
