@file:JvmName("DomainInfoModelKt")

package com.alvito.maxstore.lib.under.model

/**
 * 数据转换扩展函数
 */
fun DomainInfoModel.convertToShopModel() =
    UnityShopBean(mallGrayScale, mallSource, mallUnionId, mallUnionCode, mallClintId)
