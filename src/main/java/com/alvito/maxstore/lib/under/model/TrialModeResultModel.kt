package com.alvito.maxstore.lib.under.model

/**
 * travelType and userId default to 0 rather than null, so an omitted value reads as 0, while an
 * explicit null remains possible.
 *
 * @Description: 生成试用模式的当前option包含的信息模型
 */
data class TrialModeResultModel(
    val travelType: Int? = 0, // 渠道的app类型
    val userId: Long? = 0, // id
    val userName: String? = null, // 名称
    val mobile: String? = null, // 当前用户的手机号
    val mallGrayScale: Int? = null, // 流量占比
    val mallSource: Int? = null, // 接入方式
    val mallUnionId: Long? = null, // 渠道id
    val mallUnionCode: String? = null, // 渠道编码
    val mallClientId: Long? = null, // 渠道clintId
    val accessMode: Int? = null,
    val pageCode: String? = null,
    val redirectUrl: String? = null,
    val token: String? = null,
    val unionCode: String? = null // 自定义的渠道编码
)

/**
 * Maps the trial-mode result to a DomainInfoModel by copying fields one to one under the same
 * names (mallClientId goes to DomainInfoModel's mallClintId). unionCode is not passed, so the
 * result gets whatever DomainInfoModel uses when that value is absent. Nullable mall fields stay
 * null when unset.
 */
fun TrialModeResultModel.convertToDomainModel() = DomainInfoModel(
    userId = userId,
    userName = userName,
    mobile = mobile,
    token = token,
    mallGrayScale = mallGrayScale,
    mallSource = mallSource,
    mallUnionId = mallUnionId,
    mallUnionCode = mallUnionCode,
    mallClintId = mallClientId,
    travelType = travelType,
    accessMode = accessMode,
)

