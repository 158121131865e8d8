package com.alvito.maxstore.mod.mall.model

/**
 * Cms 中特殊类型 数据宿体类
 *
 */
data class CmsPorcelainarea3ContentBean(
    val frontOperateSeat: ArrayList<FrontOperateSeat>? = null,
    val frontOperateSeatMini: ArrayList<FrontOperateSeatMini>? = null,
    val imageUrl: String? = null,
    val radioType: String? = null,
    val title: String? = null
)
