package com.alvito.maxstore.mod.mall.model

/**
 * 运营好物
 */
data class OperationGood(
    val goods: Goods? = null,
    val operationName: String? = null,//运营好物名字
    val operationSubtitle: String? = null,//运营好物副标题
    val subTagShow: Boolean = false, // 是否显示二级标签
)
