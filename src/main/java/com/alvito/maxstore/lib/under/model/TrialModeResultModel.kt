package com.alvito.maxstore.lib.under.model

/**
 * travelType and userId default to 0 rather than null, so an omitted value reads as 0, while an
 * explicit null remains possible.
 */
data class TrialModeResultModel(
    val travelType: Int? = 0,
    val userId: Long? = 0,
    val userName: String? = null,
    val mobile: String? = null,
    val mallGrayScale: Int? = null,
    val mallSource: Int? = null,
    val mallUnionId: Long? = null,
    val mallUnionCode: String? = null,
    val mallClientId: Long? = null,
    val accessMode: Int? = null,
    val pageCode: String? = null,
    val redirectUrl: String? = null,
    val token: String? = null
)

/**
 * Maps the trial-mode result to a DomainInfoModel by copying fields one to one under the same
 * names (DomainInfoModel spells the client id mallClintId). Nullable mall fields stay null when unset.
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
