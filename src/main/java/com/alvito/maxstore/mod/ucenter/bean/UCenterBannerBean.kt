package com.alvito.maxstore.mod.ucenter.bean

/**
 * @描述: 我的 广告
 *
 */
data class UCenterBannerBean(
    var heightLimit: Double? = null,
    var widthLimit: Double? = null,
    var picMaterial: PicMaterial? = null
) : UCenterComponentBean()
