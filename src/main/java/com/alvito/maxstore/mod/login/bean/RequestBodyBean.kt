package com.alvito.maxstore.mod.login.bean

/**
 * ext is a string, not an object; it must never carry an empty object.
 */
class RequestBodyBean(
    val mobile: String, //手机号码
    val smsType: String, //短信类型
    val sourceSys: Int, //系统源id (员工系统)
    val sourceSubSys: Int,  //子系统源id (门店对账)
    val sourceWay: String, // 请求来源 (iOS)
    val clientIp: String, //设备ip
    val ext: String, //不能为空对象
)
