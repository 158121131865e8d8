/*
 * Mutable result of an app version check. Every field starts as false or null, so an unfilled
 * instance reports no update and no forced update.
 */
package com.alvito.maxstore.mod.linkpopup.bean

class AppVersionBean {
    /**
     * 是否强制更新
     */
    var forceUpdate: Boolean = false

    /**
     * 更新内容
     */
    var updateContent: String? = null

    /**
     * 当前版本
     */
    var currentVersion: String? = null

    /**
     * 更新链接
     */
    var updateUrl: String? = null

    /**
     * 是否有更新
     */
    var havingUpdate: Boolean = false

    /**
     * 更新类型
     */
    var updateType: String? = null
}
