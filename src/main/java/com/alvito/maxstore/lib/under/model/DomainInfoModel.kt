/*
 * Holds user details, a token and mall configuration values; every field is nullable and defaults
 * to null except travelType and accessMode, which default to 0.
 */
package com.alvito.maxstore.lib.under.model

/**
 * convertToShopModel passes the five mall fields, in declaration order, to UnityShopBean.
 */
data class DomainInfoModel(
    var userId: Long? = null,
    var userName: String? = null,
    var mobile: String? = null,
    var status: Int? = null,
    var token: String? = null,
    /**
     * 灰度发布模式
     */
    val mallGrayScale: Int? = null,
    /**
     * 配置来源
     */
    val mallSource: Int? = null,
    /**
     * 管家id
     */
    val mallUnionId: Long? = null,
    /**
     * 通联管家身份统一码
     */
    val mallUnionCode: String? = null,
    /**
     * 通联随力付--商城id
     */
    val mallClintId: Long? = null,

    val encryptMobile: String? = null,
    /**
     * 手机号解密 认证码
     */
    val mobileAuthCode: String? = null,
    var travelType: Int? = 0,
    val accessMode: Int? = 0
)
