/*
 * Gift popup data: a popup type code and a gift box link.
 */
package com.alvito.maxstore.mod.linkpopup.bean

/**
 * 赠礼链接弹窗
 */
class GiftPopupBean {

    // 弹窗类型
    val popupCode: String? = null

    var giftBoxUrl: String? = null
}
