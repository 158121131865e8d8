package com.alvito.maxstore.mod.ucenter.bean

//用户个人信息实体类
data class PersonalInfoBean(
        var department: String?,
        var departmentName: String?,
        var entryTime: String,
        var entryTimeTag: String,
        var entryTimeName: String,
        var equityIcon: String,
        var equityName: String,
        var equityUrl: String,
        var headWords: String,
        var iconUrl: String? = null,
        var isDefaultHeadImg: Boolean,
        var isShowBubble: Boolean = false,
        var userName: String? = null,
        var equityNumber: String,
        var pointsIcon: String,
        var pointsUrl: String,
        var pointsName: String,
        var pointsNumber: String,
        var vipUserInfo: VipUserInfoBean? = null,
        var unicodeExchangeVO:UnicodeExchangeVO? = null,//unicode信息
        var isShowSwitchCrop: Boolean = false
)
