/*
 * Holds one member's account record as a mutable data class. Every field is nullable and defaults
 * to null, so a partly filled record is valid. It nests MemberBasicInfo and MemberUnionInfo
 * objects beside the flat fields.
 */
package com.alvito.maxstore.lib.under.model

/**
 * equals and hashCode cover all seventeen fields, so changing a var changes the hash code of a
 * stored instance. copy makes a new record but shares the same lists and nested objects.
 */
data class MemberInfoModel(
    /**
     * 用户标识
     */
    var userId: Long? = null,
    /**
     * 用户名
     */
    var userName: String? = null,
    /**
     * 手机号
     */
    var mobile: String? = null,
    /**
     * 帐号状态
     */
    var status: Long? = null,
    /**
     * 是否设置支付密码
     */
    var hasPayPasswordSet: Boolean? = null,
    /**
     * 是否锁定支付密码
     */
    var hasPayPasswordLock: Boolean? = null,
    /**
     * 支付密码锁定截止时间
     */
    var payPasswordLockExpireTime: Long? = null,
    /**
     * 创建时间
     */
    var createTime: String? = null,
    /**
     * 用户标签类型
     */
    var tagType: ArrayList<Long>? = null,
    /**
     * 注册来源系统
     */
    var sourceSys: Long? = null,
    /**
     * 注册来源子系统
     */
    var sourceSubSys: Long? = null,
    /**
     * 创建IP地址
     */
    var createdIP: String? = null,
    /**
     * 最近登录时间
     */
    var lastLoginTime: String? = null,
    /**
     * 最近一次登录地址
     */
    var recentCity: String? = null,
    /**
     * 用户基本信息
     */
    var userBasicInfo: MemberBasicInfo? = null,
    /**
     * 用户联合信息
     */
    var userUnionInfo: MemberUnionInfo? = null,
    /**
     * 关联的用户ID列表
     */
    var refUserIdS: ArrayList<Long>? = null,
)
