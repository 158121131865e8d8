/*
 * Mutable notice popup data, with separate image and link fields for H5, PC and the popup itself.
 */
package com.alvito.maxstore.mod.linkpopup.bean

/**
 * 通知弹窗
 */
class NoticePopupBean {

    var companyId = 0
    // 图片url
    var h5PicUrl: String? = null
    var h5Link: String? = null
    var link: String? = null

    var id: Long = 0

    var popupCode: String? = null

    var pcPic: String? = null

    var name: String? = null

    var type = 0

    var popupTitle: String? = null

    var popPic: String? = null

    /**
     * Defaults to 1, unlike the other numbers here, which start at 0.
     */
    var showDuration = 1L

    var pcLink: String? = null

    var popupContent: String? = null

}
