package com.alvito.maxstore.mod.mall.model

import java.util.ArrayList

/**
 * 瓷积分专区
 **/

data class PorcelainAreaItemBean(
    var spanType: Int = 0,
    val key: String? = null,
    val location: String? = null,
    val title: String? = null,
    val titleEn: String? = null,
    val subtitle: String? = null,
    val subtitleEn: String? = null,
    val subtitleColor: String? = null,
    val link: String? = null,
    val type: String? = null,
    val soft: String? = null,
    val datas: ArrayList<PorcelainImageBean>? = null,
    val marketingText: ArrayList<Long>? = null,
    val linkType: Int? = null,
    var linkObject: Any? = null,
)
