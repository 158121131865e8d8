/*
 * Mutable share fields, each null until set; as a non-data class, equality is by identity.
 */
package com.alvito.maxstore.lib.webview.bean.busicess

class ShareRequestBean(
    var title: String? = null,
    var dec: String? = null,
    var linkUrl: String? = null,
    var thumbnailPic: String? = null,
    var platforms: ArrayList<String>? = null
)
