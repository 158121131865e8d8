package com.alvito.maxstore.mod.mall.model

/**
 * 运营图数据模型
 */
data class OperationPic(
    val imgUrl: String? = null,
    val linkObject: Any? = null,
    val linkType: Int? = null,
    val linkUrl: String? = null,
    val operationName: String? = null,
    val tagShow: Boolean = false
)
