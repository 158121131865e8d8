package com.alvito.maxstore.mod.linkpopup.bean

/**
 * 商城首页弹窗（店铺广告）：点击图片打开 link
 */
data class MallPopupBean(
    var popupCode: String? = null,
    var id: Long? = null,
    var name: String? = null,
    var image: String? = null,
    var link: String? = null
)
