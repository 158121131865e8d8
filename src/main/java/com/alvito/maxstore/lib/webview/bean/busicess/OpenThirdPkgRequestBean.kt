package com.alvito.maxstore.lib.webview.bean.busicess

/**
 * @description: 跳转第三方 app request data
 */
class OpenThirdPkgRequestBean(
    /** 跳转第三方 app 的 url */
    val URL: String = "url",
    /** 第三方 app pkg 用于判断是否安装了此 app */
    val PKG: String = "pkgName",
    /** 第三方 app 是否分享 */
    var type: String? = null,
    /** 第三方 app openkey */
    var openKey: String? = null,
)
