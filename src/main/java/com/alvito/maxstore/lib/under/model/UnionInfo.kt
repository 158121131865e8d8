package com.alvito.maxstore.lib.under.model

/**
 * @Description: 渠道进入得相关信息多个的时候使用的domain
 */
data class UnionInfo(
    val platformType: Int?=null,
    val productType: String?=null,
    val unionCode: String?=null,
    val unionId: Int?=null,
    val unionName: String?=null
)
