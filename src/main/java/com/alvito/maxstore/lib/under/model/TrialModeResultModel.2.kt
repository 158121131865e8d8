package com.alvito.maxstore.lib.under.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * @Description: 生成试用模式的当前option包含的信息模型
 */
@Entity(tableName="trial_mode_result",indices = [Index(value = ["userId"],unique = true)])
class TrialModeResultModel(
    @PrimaryKey
    var userId:String="", // id
    var userName:String="", // 名称
    var mobile:String="", // 当前用户的手机号
    var travelType:String="MAXSTORE", // 渠道的app类型
    var accessMode:Int=0,
    var mallGrayScale: Int? = null,          // 流量占比
    var mallSource: Int? = null,             // 接入方式
    var mallUnionId: String? = null,         // 渠道id
    var mallUnionCode: String? = null,       // 渠道编码
    var mallClientId: String? = null,        // 渠道clintId
    var token:String="", // token
    var unionCode:String="", // 自定义的渠道编码
)

/**
 * Maps the stored trial-mode row to a DomainInfoModel by copying fields one to one under the same
 * names. unionCode is not passed, so the result gets whatever DomainInfoModel uses when that value
 * is absent. Nullable mall fields stay null when unset.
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
    mallClientId = mallClientId,
    travelType = travelType,
    accessMode = accessMode,
)
