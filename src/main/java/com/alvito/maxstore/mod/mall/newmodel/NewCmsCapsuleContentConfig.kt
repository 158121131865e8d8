package com.alvito.maxstore.mod.mall.newmodel

/**
 * 配置
 */
data class NewCmsCapsuleContentConfig(
    val backgroundConfig: BackgroundConfig? = null,
    val bgConfig: Any? = null, // 框背景色
    val operationPic: ArrayList<OperationPic>? = null, // 图片配置
    val opertseats: Any? = null, // 卡坑位关联关系
)
