package com.alvito.maxstore.mod.login.bean

/**
 * All four fields are non-null strings, so each must be supplied when building the ext payload.
 */
class RequestExtBean(
    val specOS: String, //设备型号
    val deviceType: String, //设备类型
    val specMobile: String, //设备mac地址
    val deviceNo: String //设备无线锁对应的deviceno
)
